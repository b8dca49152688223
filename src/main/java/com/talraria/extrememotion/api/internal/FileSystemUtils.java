package com.talraria.extrememotion.api.internal;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class FileSystemUtils {

	private static final int BUFFER_SIZE = 1024;
	
	public static boolean CopyFilesFromAssetsFolderToAppDir(Context context, String fileExtension)
	{
		// A file is a string that ends with the fileExtension. (lower case for comparison to be case insensitive)
				
		boolean success = false;
		String fileExtToLowerCase;
		
		// Prefixes a dot so "txt" and ".txt" match alike; an empty extension throws here.
		if (fileExtension.charAt(0)!='.') {
			fileExtension = "."+ fileExtension;
		}
		
		try {
			LinkedList<String> filesToCopy = new LinkedList<String>();
			List<String> files = Arrays.asList(context.getAssets().list(""));
			for (String file : files) {
				fileExtToLowerCase = fileExtension.toLowerCase();
				if (file.toLowerCase().endsWith(fileExtToLowerCase))
					filesToCopy.add(file);
			}
			// No matching asset returns false, the same as a failed copy.
			if (!filesToCopy.isEmpty())
			{
				if (CopyFiles(context, filesToCopy))
					success = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
				
		return success;
	}

	private static boolean CopyFiles(Context context, List<String> filesToCopy) {
		
		boolean success = true;
		
		for (String file : filesToCopy)
		{
			// copy file by file.
			File outExternalFile=context.getExternalFilesDir(null);
			File outFile = new File(outExternalFile, file);
			// Overwrites any existing file of the same name. Both streams are closed on a failed copy too.
			try (InputStream in = context.getAssets().open(file);
					FileOutputStream out = new FileOutputStream(outFile)) {
				BufferedOutputStream buffer = new BufferedOutputStream(out);
				byte[] bufarray = new byte[BUFFER_SIZE];
				int read = -1;
				while ((read = in.read(bufarray)) > 0) {
					buffer.write(bufarray, 0, read);
				}
				// Closing the buffer flushes it and closes the file stream before the existence
				// check.
				buffer.close();
				if (!outFile.exists()) // post-copy existence check
				{
					success = false;
					// Stops at the first failure; files already copied stay in place.
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				success = false;
				break;
			}										
		}
		return success;
	}
	
}
