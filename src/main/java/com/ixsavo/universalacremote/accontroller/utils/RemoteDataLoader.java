/*
 * Both loaders pass a stream to read, which drains it into a UTF-8 string and always closes it,
 * then parse the text with org.json; convertHexCode only transforms a string.
 */
package com.ixsavo.universalacremote.accontroller.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads remote code files: the bundled code lists in assets and the remotes saved under
 * files/Favourites/NewRemote.
 */
public class RemoteDataLoader {

    /**
     * Returns the JSON array in the asset dir + fileName, for example "aircondcodes/acno1.txt".
     */
    public static JSONArray load(Context context, String fileName, String dir) throws IOException, JSONException {
        // dir and fileName are joined as given, so dir keeps its trailing slash; a missing asset
        // throws IOException, and empty or non-array text throws JSONException.
        return new JSONArray(read(context.getAssets().open(dir + fileName)));
    }

    /**
     * Returns the code set saved as fileName in files/Favourites/NewRemote.
     */
    public static JSONObject loadJson(Context context, String fileName) throws IOException, JSONException {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/Favourites/NewRemote", fileName);
        return new JSONObject(read(new FileInputStream(file)));
    }

    /**
     * Turns a Pronto hex code, "0000 freq n1 n2 burst...", into "frequency,count,count,...", the
     * counts being the burst lengths in carrier cycles. For example, the frequency word 006D gives
     * 1000000 / (109 * 0.241246) = 38028 Hz.
     */
    public static String convertHexCode(String code) {
        String[] words = code.trim().split("\\s+");
        StringBuilder result = new StringBuilder();
        // The division runs in double and the cast truncates: 38028.9 becomes 38028; a zero
        // frequency word gives Infinity, which the cast turns into Integer.MAX_VALUE.
        result.append((int) (1000000 / (Integer.parseInt(words[1], 16) * 0.241246)));
        // Index 4 skips 0000, the frequency and n1, n2: 0000 006D 0002 0000 0156 00AB 0015 0040
        // gives 38028,342,171,21,64.
        for (int i = 4; i < words.length; i++) {
            result.append(',').append(Integer.parseInt(words[i], 16));
        }
        return result.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
