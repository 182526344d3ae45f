/*
 * Delivers a loaded promotion icon to the ImageView given by
 * TransferLoanDetail.LoanData.loadPromotionIcon.
 */
package com.braviren.client.yidai.loan;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.braviren.client.yidai.imagecache.ImageLoader;

class PromotionIconCallback implements ImageLoader.OnImageLoadedListener{
	final TransferLoanDetail.LoanData loanData;
	private final ImageView imageView;

	PromotionIconCallback(TransferLoanDetail.LoanData loanData, ImageView imageView) {
		super();
		this.loanData = loanData;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(RemoteFile file, Bitmap bmp) {
		// A null bitmap is ignored; the tag check drops a bitmap whose view was since given
		// another file.
		if(bmp != null){
			// only set the bitmap if the view still belongs to this file
			if(file.equals(imageView.getTag())){
				imageView.setImageBitmap(bmp);
			}
		}		
		
	}
}
