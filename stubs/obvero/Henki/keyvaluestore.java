// Stand-in for the B4X library KeyValueStore: values kept by key in one file, each with its own type.
package obvero.Henki;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Rewrites the whole map to the file with Java serialization on every put, where KeyValueStore
 * keeps each key in an SQLite database.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass {
    private File file;
    private HashMap<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public void _initialize(BA ba, String dir, String fileName) throws Exception {
        this.ba = ba;
        file = new File(dir, fileName);
        if (!file.exists()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            values = (HashMap<String, Object>) in.readObject();
        }
    }

    public void _put(String key, Object value) throws Exception {
        values.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        }
    }

    public Object _get(String key) {
        return values.get(key);
    }

    public boolean _containskey(String key) {
        return values.containsKey(key);
    }
}
