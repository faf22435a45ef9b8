/*
 * Keeps two IDs in a file named collocation at the root of external storage. setUniqueIDToFile
 * overwrites it with the current and the old ID, each ended by \r\n, and getUniqueIDFromFile
 * returns its whole text. A missing or unreadable file yields the empty string.
 */
package matrix.sdk.count;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

class FileHelper {
    static String getUniqueIDFromFile() {
        String result = "";
        try {
            InputStream inputStream = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "collocation"));
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine drops line endings and each one is put back as \r\n, so lines A and
                    // B come back as "A\r\nB\r\n".
                    result = new StringBuilder(String.valueOf(result)).append(line).append("\r\n").toString();
                }
                inputStream.close();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return result;
    }

    static void setUniqueIDToFile(String curUniqueID, String oldUniqueID) {
        try {
            // false opens the file without append, so each call replaces its previous content.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "collocation"), false)));
            bufferedWriter.write(curUniqueID);
            bufferedWriter.write("\r\n");
            bufferedWriter.write(oldUniqueID);
            bufferedWriter.write("\r\n");
            bufferedWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
