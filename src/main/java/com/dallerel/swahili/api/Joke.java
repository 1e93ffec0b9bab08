package com.dallerel.swahili.api;

/**
 * One joke as the Jokeo service sends it. imageUrl is set for GIF jokes and uploaded pictures.
 */
public class Joke {
	public String id;
	public String title;
	public String text;
	public String imageUrl;
	public int likes;
	public int replies;
	public boolean nsfw;
}
