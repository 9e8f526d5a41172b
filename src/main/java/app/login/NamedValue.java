/*
 * Holds a name and a value string as an Option; both are set once in the constructor and have no
 * setters.
 */
package app.login;

final class NamedValue
  extends Option
{
  private String name;
  private String value;
  
  public NamedValue(String name, String value)
  {
    this.name = name;
    this.value = value;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final String getValue()
  {
    return this.value;
  }
}
