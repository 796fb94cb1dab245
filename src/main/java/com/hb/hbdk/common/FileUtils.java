/*
 * Joins one or more asset files, in argument order, into resultFile, overwriting it. Returns true
 * only if every copy finished; any exception is printed and gives false.
 */
package com.hb.hbdk.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	public static boolean copyAssets(Context context, File resultFile, String... fromFiles) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(resultFile);
			
			for (String fromFile : fromFiles) {
				InputStream is = context.getAssets().open(fromFile);
				try {
				byte[] buf = new byte[1024];
			    while (true) {
			        // read returns the number of bytes placed in buf, or -1 at the end of the
			        // asset, and only that many bytes are written.
			        int count = is.read(buf);
			        if (count == -1) {
			            break;
			        } else {
			            fos.write(buf, 0, count);
			        }
			    }
			    fos.flush();
				} finally {
			    is.close();
				}
			}
			return true;
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
}
