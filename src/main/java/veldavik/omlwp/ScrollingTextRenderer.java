/*
 * Draws up to maxLines lines of text, each with its own bitmap font, a translucent backing
 * rectangle, and an alpha that a per-line mode changes on each frame. addText builds one line's
 * font, position, colour and backing texture, and creates the shared SpriteBatch on its first
 * call. render does nothing until the first addText has run, then draws each line whose timer has
 * not run out. All per-line state lives in parallel arrays indexed 0 to count-1.
 */
package veldavik.omlwp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * modes of operation
 * 0 -> fade out from first display
 * 1 -> pulse alpha channel between two points
 * 2 -> random alpha change every frame
 */

public final class ScrollingTextRenderer {

		public int maxLines;
		public int padding;
		private Pixmap[] pixmaps;
		private TextureRegion[] regions;
		private SpriteBatch batch;
		private BitmapFont[] fonts;
		private int[] widths;
		private int[] heights;
		private String[] texts;
		/**
		 * Seconds left to show each line; a value of exactly -1 is treated as never expiring.
		 */
		private float[] timers;
		private float[] alphas;
		private int[] modes;
		private float[] xs;
		private float[] ys;
		private float[] red, green, blue;
		private int count;
		private boolean[] directions;

		public ScrollingTextRenderer() {
			this.maxLines = 15;
			this.padding = 6;
			
			this.pixmaps = new Pixmap[maxLines];
			this.regions = new TextureRegion[maxLines]; 
			this.fonts = new BitmapFont[maxLines]; 
			this.widths = new int[maxLines];
			this.heights = new int[maxLines];
			this.texts = new String[maxLines];
			this.timers = new float[maxLines];
			this.alphas = new float[maxLines];
			this.modes = new int[maxLines];
			this.xs = new float[maxLines];
			this.ys = new float[maxLines];
			this.red = new float[maxLines];
			this.green = new float[maxLines];
			this.blue = new float[maxLines];
			this.count = 0;
			this.directions = new boolean[maxLines]; 

			// arrays keep room for 15 lines, only 7 are used by default
			this.maxLines = 7;
			this.padding = 6;
		}
		
    	
		/**
		 * Returns false once maxLines lines exist; each call loads data/<name>.fnt and .png, and
		 * the first one creates the SpriteBatch.
		 */
		public final boolean addText(String text, String gdxfontname) {
			if (count < maxLines) {
				if (batch == null) batch = new SpriteBatch();
				fonts[count] = new BitmapFont(Gdx.files.internal("data/" + gdxfontname + ".fnt"), Gdx.files.internal("data/" + gdxfontname + ".png"));

				widths[count] = (int)fonts[count].getBounds(text).width + padding;
				heights[count] = (int)fonts[count].getLineHeight() + padding;
				float x = fonts[count].getBounds(text).width/2.0f;
				float y = -count*(fonts[count].getLineHeight()+padding)+fonts[count].getLineHeight();
				xs[count] = Gdx.graphics.getWidth()/2.0f -x;//center
				ys[count] = y+Gdx.graphics.getHeight()/3.0f;//top third
				texts[count] = text;
				timers[count] = 8;
				alphas[count] = 1;
				red[count] = 0.9f;
				green[count] = 0.9f;
				blue[count] = 1.0f;
				modes[count] = 0;//fade out
				// Texture sizes are rounded up to powers of two, so a 106-pixel width gives a
				// 128-pixel pixmap; the TextureRegion below crops back to the exact width and
				// height.
				pixmaps[count] = new Pixmap(nextPowerOfTwo(widths[count]),nextPowerOfTwo(heights[count]),Pixmap.Format.RGBA4444);
				pixmaps[count].setColor(red[count]/2, green[count]/2, blue[count]/2, 0.25f);
				pixmaps[count].fill();
				regions[count] = new TextureRegion(new Texture(pixmaps[count]),0,0,widths[count],heights[count]);
				count++;
				return true;
			} else
				return false;

		}
		
		
		/**
		 * Returns the next power of two. Returns the input if it is already power
		 * of two. Returns 0 if the input is < 0.
		 */
		private static int nextPowerOfTwo(int value) {
			// Subtracting one first keeps exact powers unchanged: 64 becomes 63, the shifts leave
			// 63, and adding one gives 64; 106 becomes 105, the shifts fill the lower bits to 127,
			// and the result is 128.
			--value;
			value |= value >> 1;
			value |= value >> 2;
			value |= value >> 4;
			value |= value >> 8;
			value |= value >> 16;
			return value + 1;
		}

		public final void render() {
			if (batch != null) {
				batch.begin();
				for (int i = 0; i < count; i++) {
					if (timers[i]!=-1)
						timers[i] = timers[i]-Gdx.graphics.getDeltaTime();
			
					// A line is drawn only while its timer is positive or exactly -1, and outside
					// mode 1 only while its alpha stays above 0.15.
					if (timers[i]==-1 || timers[i]>0)
					if (modes[i]==1 || alphas[i]>0.15) {
						switch (modes[i]) {
							case 0:
								// The fade step grows as the timer shrinks: 0.01/8 = 0.00125 per
								// frame at the start, and 0.01 per frame with one second left.
								alphas[i] = (float) (alphas[i]-(1/100.0)/timers[i]);
								break;
							case 1:
								// In pulse mode the step scales with the remaining time, or is a
								// fixed 0.01 once the timer is not positive; the direction flips
								// when alpha drops below 0.15 or rises above 0.95.
								if (directions[i]) {
									if (timers[i]>0)
										alphas[i]=(float) (alphas[i]-(timers[i])*0.01);
									else
										alphas[i]=(float) (alphas[i]-0.01);
								} else {
									if (timers[i]>0)
										alphas[i]=(float) (alphas[i]+(timers[i])*0.01);
									else
										alphas[i]=(float) (alphas[i]+0.01);
								}
								if (alphas[i]<0.15)
									directions[i] = false;
								if (alphas[i]>0.95)
									directions[i] = true;
								break;
							case 2:
								alphas[i]=(float)(Math.random()*(0.95-0.15)+0.15);

						}
						// The backing rectangle is drawn before the text so the glyphs sit on top
						// of it; padding/2 is integer division, which gives 3 for padding 6.
						batch.draw(regions[i], xs[i]-padding/2, ys[i]-heights[i]+padding/2, widths[i], heights[i]);
						fonts[i].setColor(red[i], green[i], blue[i], alphas[i]);
						fonts[i].draw(batch, texts[i], xs[i], ys[i]);
					}
				}

				batch.end();
			} 
		}

	}
