/*
 * Callback that reports whether a GIF parse succeeded and which frame it reached.
 */
package com.example.race;

public interface GifAction{
	public void parseOk(boolean parseStatus,int frameIndex);
}
