/*
 * Fetches the server's list of image file names and drops those already present in the image
 * folder on external storage. It then downloads the rest one by one. The parsed list is filtered
 * in place, so the list returned to the callback holds only the names that were missing. For
 * example, server [a.png, b.png] with a.png stored yields [b.png].
 */
package com.hb.hbdk.api.task.tasks;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.common.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class SyncImagesTask extends ApiTask<String> {

    public SyncImagesTask(Context context, LoadCallback<String> callback) {
        super(context, callback);
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> result = null;
        try {
            String json = ApiClient.getImages(context);
            Log.info("SyncImagesTask", json);
            if (!TextUtils.isEmpty(json)) {
                result = ApiClient.parseJsonList(json, new ImageListTypeToken().getType());
                if (result != null && result.size() > 0) {
                    downloadMissingImages(result);
                }
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            publishProgress(ex);
        }
        return result;
    }

    private void downloadMissingImages(List<String> fromServer) throws ApiException {
        String state = Environment.getExternalStorageState();
        // Unmounted storage, or a folder that cannot be listed, is reported as an sdcard error.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw ApiException.sdcardError();
        }
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "com.sino.tencant" + File.separator + "Image/";
        File storageDir = new File(storage);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String[] stored = storageDir.list();
        if (stored == null) {
            throw ApiException.sdcardError();
        }
        List<String> localImages = Arrays.asList(stored);
        Log.info("SyncImagesTask", "服务器端图片：" + fromServer.toString());
        // only download images not yet stored locally
        fromServer.removeAll(localImages);
        Log.info("SyncImagesTask", "合并后图片：" + fromServer.toString());
        	for (String img : fromServer) {
        		File out = new File(storage, img);
        		// Names that resolve outside the image folder, such as ones containing "../", are
        		// skipped rather than downloaded.
        		if (!isWithin(storageDir, out)) {
        			continue;
        		}
        		String url = "http://quiz-server.example/UserFiles/Image/" + img;
        		// A failed download throws out of the loop, so the remaining images are not
        		// fetched this run.
        		ApiClient.downloadImage(context, url, out);
        	}

    }

    private static boolean isWithin(File dir, File file) {
        try {
            // Appending the separator keeps a sibling like "Image2" from matching the "Image"
            // prefix; an IOException counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


}
