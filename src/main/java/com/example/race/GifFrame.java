/*
 * A linked-list node holding one decoded GIF frame and its delay.
 */
package com.example.race;

import android.graphics.Bitmap;

public class GifFrame{
	public Bitmap image;
	public int delay;
	public GifFrame nextFrame=null;
	
	public GifFrame(Bitmap im,int del){
		image=im;
		delay=del;
	}
}
