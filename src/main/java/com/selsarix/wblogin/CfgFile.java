/*
 * Writes a user's login record to a file as five newline-terminated UTF-8 lines, taken either from
 * separate values or from a UserInfo, and reports whether the file exists.
 */
package com.selsarix.wblogin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.selsarix.ccapi.UserInfo;

public class CfgFile {
	private File file=null;//登录信息文件: loginstatus, mac, barcode, tel, userlever 各占一行
	public CfgFile(String path){
		file=new File(path);
	}
	public boolean isexists(){
		return file.exists();
	}
	public void createFile(int loginstatus,String mac,String barcode,String tel,String userlever) throws IOException{
		// String concatenation writes a null argument as the text "null" and loginstatus as
		// decimal text.
		String data=loginstatus+"\n"+mac+"\n"+barcode+"\n"+tel+"\n"+userlever+"\n";
		// FileOutputStream truncates an existing file, so each call replaces the whole record;
		// finally closes the stream even if the write fails.
		OutputStream out=new FileOutputStream(file);
		try{
			out.write(data.getBytes("UTF-8"));
		}finally{
			out.close();
		}
	}
	public void saveDataIntoFile(UserInfo us) throws IOException{
		createFile(us.loginstatus,us.mac,us.barcode,us.tel,us.userlever);
	}
}
