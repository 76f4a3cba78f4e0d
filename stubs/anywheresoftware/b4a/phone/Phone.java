// Stand-in for the B4A Phone library: the device's settings and the system's content chooser.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public String GetSettings(String setting) {
        return Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
    }

    /** Lets the user pick a document; raises EventName_Result(Success, Dir, FileName) with a content URI as name. */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName;
        }

        public void Show(BA ba, String mimeType, String title) {
            // title is ignored here, while B4A's ContentChooser shows it as the chooser dialog's
            // title.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(intent, (resultCode, data) -> {
                boolean success = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                ba.raiseEvent2(null, true, eventName + "_result", true, success, success ? File.ContentDir : "",
                        success ? data.getData().toString() : "");
            });
        }
    }
}
