/*
 * Holds the application-wide project state as one shared instance: the open project file, the
 * MediaInfo project and a free-text note. canClose returns true only when the timeline has no
 * segments, the subtitle track list is empty and the subtitle store's text panel holds only blank
 * text; otherwise it returns false.
 */
package org.daltanix.main;

import app.export.MediaInfoReader;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;
import app.ui.SubtitleStore;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public final class AppContext
{
  private static AppContext instance = new AppContext();
  private File projectFile;
  private MediaInfo project;
  private String note = "在这里编写工程备忘";
  
  public static AppContext getInstance() {
    return instance;
  }

  public final boolean canClose(boolean b) {
    if (!Timeline.getInstance().getSegments().isEmpty())
      return false; 
    if (!SubtitleTrackList.getInstance().getItems().isEmpty()) {
      return false;
    }
    if (!StringUtils.isBlank((SubtitleStore.getInstance()).textPanel.getText())) {
      return false;
    }
    return true;
  }
  
  public final File getProjectFile() { return this.projectFile; }
  public final void setProjectFile(File b) { this.projectFile = b; }
  public final MediaInfo getProject() { return this.project; }
  /**
   * A non-null project starts a new MediaInfoReader thread on its file with each call. Passing
   * null only clears the field.
   */
  public final void setProject(MediaInfo b) { this.project = b;
    if (this.project != null) {
      MediaInfoReader i = new MediaInfoReader(this.project.getFile());
      i.start();
    } 
  }
  
  public final String getNote() { return this.note; }
  public final void setNote(String b) { this.note = b; }
}
