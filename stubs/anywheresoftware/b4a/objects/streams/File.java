// Stand-in for the B4A runtime's File keyword: the app's files, its assets and content URIs.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class File {
    /** The folder names that stand for the assets and for a content URI in the file name. */
    public static final String AssetsDir = "AssetsDir";
    public static final String ContentDir = "ContentDir";

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirAssets() {
        return AssetsDir;
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (dir.equals(AssetsDir)) return BA.applicationContext.getAssets().open(fileName);
        if (dir.equals(ContentDir)) return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = OpenInput(dirSource, fileSource);
             OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            in.transferTo(out);
        }
    }

    public static boolean Exists(String dir, String fileName) {
        // Checks only the file system, so AssetsDir gives false, unlike B4A, whose File.Exists
        // also finds assets.
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    /** The names of the files in the folder, sorted. */
    public static List ListFiles(String dir) {
        String[] names = new java.io.File(dir).list();
        Arrays.sort(names);
        List list = new List();
        list.Initialize();
        for (String name : names) list.Add(name);
        return list;
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        try (InputStream in = OpenInput(dir, fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
