package app.login;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import resources.Domains;
import util.DesktopUtil;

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
    DesktopUtil.openUrl(url);
  }
}
