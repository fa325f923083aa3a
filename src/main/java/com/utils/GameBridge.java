package com.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class GameBridge {
    public static final String LOG_FILE_NAME = "game.log";

    /** Appends the message as a line to game.log in the app's files directory. */
    public static void fileLog(String msg) {
        File file = new File(SystemUtils.getApplicationContext().getFilesDir(), LOG_FILE_NAME);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(msg + "\n");
        } catch (IOException e) {
            Log.e("GameBridge", "fileLog failed", e);
        }
    }
}
