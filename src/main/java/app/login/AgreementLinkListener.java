/*
 * Opens the agreement page when the link label built in SliderSuccessListener is released; the
 * address is Domains.get("na.dm") followed by zh/agreement.html.
 */
package app.login;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import Strings.Domains;
import app.daltanix.DaltanixFiles;

final class AgreementLinkListener
  extends MouseAdapter
{
  private SliderSuccessListener holder;
  
  AgreementLinkListener(SliderSuccessListener holder)
  {
    this.holder = holder;
  }
  
  public final void mouseReleased(MouseEvent e)
  {
    String url = Domains.get("na.dm") + "zh/agreement.html";
    DaltanixFiles.openUrl(url);
  }
}
