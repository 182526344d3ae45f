/*
 * Handles the save dialog's positive button. It decodes the bundled wxtalk drawable and writes it
 * through ImageFileUtil.saveBitmap under a fixed file name. It then shows a long toast with the
 * returned path, or a failure toast when the path is null.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.ImageFileUtil;

class WeiXinSaveListener implements DialogInterface.OnClickListener{
	
	final WeiXinActivity activity;
	
	WeiXinSaveListener(WeiXinActivity ac){
		
		this.activity = ac;
		
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		
		Bitmap bmpOri = BitmapFactory.decodeResource(activity.getResources(), R.drawable.wxtalk);
		String path = ImageFileUtil.saveBitmap(bmpOri,"示例金融微信二维码.png");
		
		if(path != null)
		{
			Toast.makeText(activity, "保存到：" + path, Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(activity, "保存到失败", Toast.LENGTH_LONG).show();
		}
		
	}

}
