/*
 * Holds three strings as an Option, set once in the constructor; because the class is final, its
 * protected getters amount to package access.
 */
package app.login;

final class TripleValue
  extends Option
{
  private String first;
  private String second;
  private String third;
  
  public TripleValue(String first, String second, String third)
  {
    this.first = first;
    this.second = second;
    this.third = third;
  }
  
  protected final String getFirst()
  {
    return this.first;
  }
  
  protected final String getSecond()
  {
    return this.second;
  }
  
  protected final String getThird()
  {
    return this.third;
  }
}
