/*
 * Keeps one shared table of four privilege entries keyed "1" to "4", built from Strings.Strings
 * texts when the class loads. refresh clears each entry's verified flag, then sets it again for
 * each server record whose user_id matches the current session's user. UcenterApi.fetchPrivileges
 * calls refresh with the reply's data array, or with null when the reply has none.
 */
package app.login;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;

final class PrivilegeManager {
    private HashMap privileges;
    private static final PrivilegeManager instance;
    
    static {
        instance = new PrivilegeManager();
    }
    
    private PrivilegeManager() {
    	PrivilegeManager self = this;
        self.privileges = new HashMap(4);
        SubtitleExporter2 pro1 = new SubtitleExporter2(1);
        pro1.setTitle(Strings.Strings.privilege1Title);
        pro1.setPremium(true);
        // The timeout text has its first character dropped before parsing, so "x30" becomes 30. A
        // remainder that is not a number throws NumberFormatException during class initialisation.
        pro1.setTimeout(Integer.parseInt(Strings.Strings.privilege1Timeout.substring(1)));
        pro1.setLabel(Strings.Strings.privilege1Label);
        self.privileges.put("1", pro1);
        SubtitleExporter2 pro2 = new SubtitleExporter2(2);
        pro2.setTitle(Strings.Strings.privilege2Title);
        pro2.setPremium(true);
        pro2.setTimeout(Integer.parseInt(Strings.Strings.privilege2Timeout.substring(1)));
        pro2.setLabel(Strings.Strings.privilege2Label);
        self.privileges.put("2", pro2);
        SubtitleExporter2 pro3 = new SubtitleExporter2(3);
        pro3.setTitle(Strings.Strings.privilege3Title);
        // Entries 3 and 4 are not premium and get no timeout set.
        pro3.setPremium(false);
        pro3.setLabel(Strings.Strings.privilege3Label);
        self.privileges.put("3", pro3);
        SubtitleExporter2 pro4 = new SubtitleExporter2(4);
        pro4.setTitle(Strings.Strings.privilege4Title);
        pro4.setPremium(false);
        pro4.setLabel(Strings.Strings.privilege4Label);
        self.privileges.put("4", pro4);
    }
    
    static PrivilegeManager getInstance() {
        return PrivilegeManager.instance;
    }
    
    /**
     * Returns the field itself, so holders see the flags that refresh changes later.
     */
    final HashMap getPrivileges() {
        return this.privileges;
    }
    
    final void refresh(JsonArray data) {
        String[] privileges;
        // Every flag is reset first, so a privilege absent from the reply ends up unverified.
        for (int length = (privileges = new String[] { "1", "2", "3", "4" }).length, i = 0; i < length; ++i) {
            String privilege = privileges[i];
            ((SubtitleExporter2) this.privileges.get(privilege)).setVerified(false);
        }
        if (data != null) {
            Iterator iterator = data.iterator();
            while (iterator.hasNext()) {
                JsonElement element = (JsonElement) iterator.next();
                JsonObject obj = element.getAsJsonObject();
                // Records lacking privilege_id or user_id, or belonging to another user, are
                // skipped. The comparison reads the session's user id, so an active session is
                // required.
                if (obj.has("privilege_id")) {
                    if (obj.has("user_id") && obj.get("user_id").getAsString().equals(SessionManager.getInstance().getSession().getUserId())) {
                        ((SubtitleExporter2) this.privileges.get(obj.get("privilege_id").getAsString())).setVerified(true);
                    }
                }
            }
        }
    }
}
