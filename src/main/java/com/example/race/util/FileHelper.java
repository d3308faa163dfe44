/*
 * Saves and reads text files in a subfolder named by Contant.START_XML inside the
 * Contant.PROJECT_PATH folder of external storage. saveFirstData creates both folders if they are
 * absent and overwrites the named file. readFirstData reads the same path back and returns null
 * when the file is missing or reading fails, so a read before any save yields null.
 */
package com.example.race.util;

import android.content.Context;
import android.os.Environment;

import com.example.race.constant.Contant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件保存和读取调用
 */
public class FileHelper {
	//调用该类的上下文
	private Context mContext;
	private static final String TAG = "FileHelper";
	
	/**
	 * 带参数的构造方法
	 * @param _mContext
	 */
	public FileHelper(Context _mContext) {
		this.mContext = _mContext;
	}
	
	/**
	 * 保存文件到本地指定目录
	 * @param fileName	文件名称
	 * @param content	文件内容
	 */
	public void saveFirstData(String fileName, String content) {
		//定义文件对象
		File f = null;
		//定义新文件对象
		File dirFile = null;
		//新建目录
		String filePath = null;
		
		//在SD卡下新建项目目录
		filePath = Environment.getExternalStorageDirectory() + "/" + Contant.PROJECT_PATH + "/";
		
		// mkdir creates only the last path element, so the project folder must exist before the
		// subfolder below it is made; a failed mkdir surfaces later as a FileNotFoundException,
		// which is printed and swallowed.
		dirFile = new File(filePath);
		if(dirFile.exists() == false) {
			dirFile.mkdir();
		}
		//在SD卡新建文件夹
		filePath = Environment.getExternalStorageDirectory() + "/" + Contant.PROJECT_PATH + "/" + Contant.START_XML + "/";
		
		dirFile = new File(filePath);
		if(dirFile.exists() == false) {
			//如果没有目录文件夹则创建
			dirFile.mkdir();
		}
		f = new File(filePath, fileName);
		FileOutputStream out = null;
		try {
			// append is false, so any earlier content is replaced.
			out = new FileOutputStream(f, false);
			// Writes with the platform default charset, and readFirstData decodes with the same
			// default.
			out.write(content.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream whether or not the write succeeded.
			if(out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public String readFirstData(String fileName) {
		//返回读取的内容
		String content = null;
		
		//定义文件对象
		File f = null;
		//定义新文件对象
		File dirFile = null;
		//新建目录
		String filePath = null;
		filePath = Environment.getExternalStorageDirectory() + "/" + Contant.PROJECT_PATH + "/" + Contant.START_XML + "/";
		
		dirFile = new File(filePath);
		// Creating the folder here does not create the file, so a first read still fails with
		// FileNotFoundException and returns null.
		if(dirFile.exists() == false) {
			//如果没有目录文件夹则创建
			dirFile.mkdir();
		}
		f = new File(filePath, fileName);
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			// Reads in 1024-byte chunks until read returns -1; only len bytes of each chunk are
			// copied, so the last partial chunk adds no stale bytes.
			byte[] buffer = new byte[1024];
			int len = 0;
			ByteArrayOutputStream byteArrayInputStream = new ByteArrayOutputStream();
			while(true) {
				len = in.read(buffer);
				if(len == -1) {
					break;
				}
				byteArrayInputStream.write(buffer, 0, len);
			}
			// An existing empty file gives an empty string rather than null.
			content = new String(byteArrayInputStream.toByteArray());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return content;
	}
}
