/*
 * Unpacks a zipped database bundled as a raw resource into the app's databases directory, unless
 * the target file already exists and overwriting was not asked for. copyRawDBToApkDb creates the
 * directory, asks isDbFileExists whether a copy is needed (deleting the old file when cover is
 * true), then streams every zip entry out.
 */
package com.belmevan.android.answer.model.local;

import android.annotation.SuppressLint;

import com.belmevan.android.answer.AppApplication;
import com.belmevan.android.answer.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DBUtil {

    public static final String QUESTION_DB_NAME = "QuestionDB.db";

    @SuppressLint("NewApi") public static final String APK_INSTALL_PATH = AppApplication
            .getIns().getApplicationDir();
    /**
     * Ends in a separator because callers join it directly to a file name.
     */
    public static final String APK_DB_PATH = APK_INSTALL_PATH + File.separator + "databases/";


    public static boolean copyRawDBToApkDb(int fileId, String apkDbPath, String fileName, boolean cover) throws IOException {
        LogUtil.e("initQuestionData", "apkDbPath = " + apkDbPath);
        File apkDbFile = new File(apkDbPath);
        if (!apkDbFile.exists()) {
            LogUtil.e("initQuestionData", "apkDbPath exists = false");
            apkDbFile.mkdirs();
        }

        // Example: with cover false and the file present, exist is true, so nothing is copied and
        // the method returns false; with cover true the file is deleted first, exist becomes
        // false, the zip is unpacked and it returns true.
        boolean exist = isDbFileExists(new File(apkDbPath + fileName), cover);
        LogUtil.e("initQuestionData", "isDbFileExists = " + exist);
        if (!exist) {
            // The streams close on every path, an error in the middle included.
            try (InputStream inputStream = AppApplication.getContext().getResources().openRawResource(fileId);
                 ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream))) {

                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    byte[] buffer = new byte[2048];

                    // Each entry is written under its own name in apkDbPath, which must end with a
                    // separator; only fileName was checked above.
                    FileOutputStream outputStream = new FileOutputStream(apkDbPath + zipEntry.getName());
                    try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream, buffer.length)) {

                        int size;
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so the next getNextEntry call moves on.
                        while ((size = zipInputStream.read(buffer, 0, buffer.length)) != -1) {
                            bufferedOutputStream.write(buffer, 0, size);
                        }
                        bufferedOutputStream.flush();
                    }
                }
            }
        }
        return !exist;
    }

    private static boolean isDbFileExists(File file, boolean cover) {
        boolean exist = file.exists();
        if (exist) {
            if (cover) {
                file.delete();
                exist = false;
            } else {
                return true;
            }
        }

        return exist;
    }
}
