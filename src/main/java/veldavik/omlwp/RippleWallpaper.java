/*
 * Runs a water-ripple live wallpaper on libGDX: a height grid is simulated with two buffers and
 * drawn as a textured mesh whose depth and texture coordinates are bent by the local height
 * gradient, under lighting chosen by style. create() reads preferences and calls rebuildForSize(),
 * which sizes the grid from quality and the screen aspect and makes the cameras, buffers, mesh and
 * background texture. render() advances the simulation in fixed 0.033 s steps, adds drops at the
 * touch points in touchPoints, and blends the last two steps. onPreferenceChanged() sets flags,
 * and resume() applies the grid, camera and texture changes.
 */
package veldavik.omlwp;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import java.util.Random;

public class RippleWallpaper implements ApplicationListener, InputProcessor{

		/**
		 * Ratio of the padded power-of-two texture size to the image size, set by uploadTexture()
		 * only when the image has to be padded.
		 */
		static float scaleX,scaleY;
		static int texWidth,texHeight;
		/**
		 * Cells per side of the height grid; rebuildForSize() replaces these with values derived
		 * from quality and the screen aspect.
		 */
		static int gridWidth = 80;
		static int gridHeight = 80;

		/**
		 * Grid cells along the shorter screen side, read from the "quality" preference; the switch
		 * in create() maps 26, 30, 40, 60, 80 and 100 to a drop radius, and any other value keeps
		 * the previous radius.
		 */
		static int quality = 80;

		static int gridHeightDefault = gridHeight;
		static int gridWidthDefault = gridWidth;

		/**
		 * Real time not yet consumed by simulation steps; render() adds each frame's delta and
		 * takes off frameTime per step, so after its loop it is at most frameTime.
		 */
		float accumulator;

		/**
		 * Fraction of the texture width and height that holds image pixels; 1 unless the image was
		 * padded, e.g. a 600-wide image in a 1024-wide texture gives about 0.586.
		 */
		static float uScale = 1;
		static float vScale = 1;

		static boolean needsResize=true;

		/**
		 * Reciprocals of the grid size, used by updateVertices() to map grid coordinates into
		 * texture space; rebuildForSize() keeps them in step with gridWidth and gridHeight.
		 */
		static float invGridWidth = 1.0f / gridWidthDefault;
		static float invGridHeight = 1.0f / gridHeightDefault; // Cache values
		// Simulated frame time, in seconds
		static final float frameTime = 0.033f;

		// Whether NPOT textures are supported
		static boolean npotSupported=false;

		/**
		 * Cleared by render() the first time a padded texture is bound without NPOT support.
		 */
		static boolean pendingUpload=true;

		static float qualityScale=quality/80f;
		
		/**
		 * Every simulation step multiplies each cell by this, so an undisturbed wave loses 10% of
		 * its height per step.
		 */
		static float damping = 0.90f;
		
		/**
		 * Negative, so a touch pushes the surface down; at quality 40, qualityScale is 0.5 and the
		 * impulse is -38 + 4 = -34.
		 */
		static float impulse  = -38 + 8 * qualityScale; // Height of a drop
		
		/**
		 * Bound on height magnitude after each propagation step, twice the impulse's size: 68 when
		 * the impulse is -34.
		 */
		static float clampLimit = -2 * impulse;
		
		static int radius=6;					// Radius of a drop, in grid cells
		
		/**
		 * Compared against the RippleStyle constants in render(); a value that matches none of
		 * them gets the shared light settings with lighting left on.
		 */
		public static int style = RippleStyle.styleDay;
		
		OrthographicCamera orthoCamera;
		// Renderable stuff
		PerspectiveCamera perspCamera;
		Mesh mesh;
		Texture texture;
		/**
		 * current holds the latest simulation step and previous the one before; each step writes
		 * the new heights over previous, then the two references are exchanged through swap.
		 */
		float[][] current;
		float[][] previous;
		/**
		 * Per-frame mix of previous and current, passed to updateVertices().
		 */
		float[][] blended;
		float[][] swap;
		/**
		 * Five floats per vertex (x, y, z, u, v), row by row, in the order buildIndices() expects.
		 */
		float[] vertexData;
		ScrollingTextRenderer overlay;
		FileHandle imageFile;


		private Pixmap pixmap;
		
		//Input Stuff

		private boolean touching = false;
		private int touchX;
		private int touchY;
		private int lastTouchX;
		private int lastTouchY;
		private float blendFactor;
		private Ray pickRay;
		private float pointerScale = 0;
		private float sampled;
		private float gradX,gradY;
		private float inputX = 0;
		private float inputY=0 ;
		private int touchIndex;
		/**
		 * Screen position for each pointer index, with -1 marking a free slot; there are ten
		 * slots, and the touch handlers use the pointer index directly.
		 */
		private int[][] touchPoints=new int[10][2];
		/**
		 * Last size seen by resize(); -1 until the first call, so the first resize() always
		 * rebuilds.
		 */
		public int width = -1;
		public int height = -1;

		// Shading settings
		boolean glossy=false, glossyHighlight=false, sideLight=false, redLightOn=false, meshReady=false;
		/**
		 * The z = 0 plane the grid lies in; touch rays are intersected with it to find grid
		 * coordinates.
		 */
		Plane plane = new Plane(new Vector3(), new Vector3(1f, 0f, 0f), new Vector3(0f, 1f, 0f));
		Vector3 hitPoint = new Vector3();
		
		// Background image: "sky", "water" or a file path
		private String backgroundImage = "sky";

		// Selects the default quality and whether the style preference is used
		private boolean highQuality = false;

		long startTime=System.nanoTime();
		Random random = new Random();

		/**
		 * Set by requestPause() and only read back through isPauseRequested().
		 */
		private boolean pauseRequested=false;

		/**
		 * Set by onPreferenceChanged() and cleared by resume(); textureChanged starts true so that
		 * the first resume reloads the background from disk.
		 */
		private boolean qualityChanged=false;
		private boolean fakeSpecChanged=false;
		private boolean textureChanged=true;
		private boolean npotCheckPending=false;

		public RippleWallpaper() {
			super();
			// Set here, so the default quality is 40 and onPreferenceChanged() uses the style
			// preference instead of forcing styleUnlit.
			highQuality = true; 
		}


			
		@Override
		public void create() {
				
				// The overlay must exist before rebuildForSize(), because loadBackground() may
				// post error text to it.
				overlay = new ScrollingTextRenderer();
				detectNpotSupport();
				 
				Preferences preferences = Gdx.app.getPreferences("veldavik.omlwp_preferences");
				
				// On a first create, pixmap and texture are still null and the catch blocks
				// swallow the resulting exceptions; on a later create, these calls release the
				// previous resources.
				try{
					//Dispose old pixmap instance
					pixmap.dispose();
					Gdx.app.log("veldavik","disposed texpixmap1 and texture");
				}catch(Exception e){
					
				}
				pixmap=null;
				
				try{
					texture.dispose();
				}catch(Exception e){
					
				}

				
				//Retrieve the file path (used for choosing custom background images);
				backgroundImage = preferences.getString("image_custom", "sky");

				// The preference is stored as a string; a non-numeric value makes parseInt throw,
				// and create() fails.
				if (highQuality) {
					quality = Integer.parseInt(preferences.getString("quality", "40"));
				} else {
					quality = Integer.parseInt(preferences.getString("quality", "26"));
				}
				
				sideLight = preferences.getBoolean("fakeSpec");
				
				boolean backgroundFix = preferences.getBoolean("backgroundFix");
					
				// With backgroundFix set, NPOT is treated as unsupported, so non-power-of-two
				// images get padded; otherwise support is detected again on the next resume().
				if(backgroundFix){
					npotSupported=false;
				}else{
					npotCheckPending=true;
				}

				// Taken as stored, whatever highQuality is; the default of 4 is styleUnlit.
				style = Integer.parseInt(preferences.getString("style", "4"));
				// Recomputed because quality has just been read and may differ from the value used
				// at class initialisation.
				qualityScale=quality / 80f;
				impulse  = -38 + 8 * qualityScale; // Height of a drop
				clampLimit = -2 * impulse;
				
				switch(quality){
					case 26:
						radius=2;

							Gdx.app.log("veldavik", "dSetting Radius to 1;;;;;;;;;;;;;;;;;;;;;;;;;;;");

						break;
					case 30:
						radius=2;
							Gdx.app.log("veldavik", "dSetting Radius to 1;;;;;;;;;;;;;;;;;;;;;;;;;;;");
						break;
					case 40:
						radius=3;
						break;
					case 60:
						radius=4;
						break;
					case 80:
						radius=6;
						break;
					case 100:
						radius=7;
						break;
						
				}
				
				// Before the first resize(), width and height are both -1, which gives an aspect
				// of 1 and a quality-by-quality grid; resize() rebuilds with the real size
				// afterwards.
				rebuildForSize(width, height);
							
				Gdx.app.log("init", "Init with width height: "+width+" "+height);
				
				Texture.setEnforcePotImages(false);
				Gdx.app.log("veldavik", "set enforcePot FALSE on create");
			
		}
		
		/**
		 * Determines if we have NPOT textures available to us or not.
		 */
		private static void detectNpotSupport() {
			// Reads the GL extension string; a null result counts as no NPOT support.
			final String versionString = Gdx.graphics.getGL10().glGetString(GL10.GL_EXTENSIONS);
			if(versionString != null) {
				if (versionString.contains("GL_OES_texture_npot")) {
					npotSupported =true;
					Gdx.app.log("support", "SUPPORTS NPOT");
					return;
				}
				else{
						Gdx.app.log("support", "NO NPOT SUPPORT");
				}
			}
			npotSupported = false;
		}
				
		/**
		 * Two triangles per cell, six indices each, over a vertex grid gridWidth+1 wide, so vertex
		 * (x, y) has index y*(gridWidth+1)+x. For gridWidth 40, cell (0,0) uses vertices 0, 1, 41
		 * and 1, 42, 41. Indices are shorts, so vertex numbers above 32767 wrap.
		 */
		private void buildIndices() 
		{

			short[] vertexIndices = new short[gridWidth*gridHeight*6];
			
			int idx=0;
			
			for (int y=0; y < gridHeight; y++) 
			{
				short offs = (short)((gridWidth+1)*y);
				
				for (int x=0; x < gridWidth; x++) 
				{
					vertexIndices[idx++] = offs;
					vertexIndices[idx++] = (short)(offs+1);
					vertexIndices[idx++] = (short)(gridWidth+offs+1);
					vertexIndices[idx++] = (short)(offs+1);
					vertexIndices[idx++] = (short)(gridWidth+offs+2);
					vertexIndices[idx++] = (short)(gridWidth+offs+1);
					offs++;
				}
			}
			
			// The index array is built even without a mesh, but it is only handed over when a mesh
			// exists.
			if(mesh != null)
			{
				mesh.setIndices(vertexIndices);
			}
		}
		
		/**
		 * Each vertex sits at its grid position; the height difference between opposite neighbours
		 * both lifts z and shifts the texture coordinates, so the background looks displaced by
		 * the waves. Example: with uScale 1, invGridWidth 1/40, x 20 and gradX 2, u = 22/40 =
		 * 0.55. u and v are clamped just inside the image part of the texture, and v counts down
		 * from vScale as y grows.
		 */
		private void updateVertices(float[][] h) 
		{
			
			
			int idx = 0;
			
			for (int y = 0; y <= gridHeight; y++) 
			{
				for (int x = 0; x <= gridWidth; x++) 
				{
					
					gradX=0;
					gradY=0;
					
					// Border vertices keep a zero gradient because they lack a neighbour on one
					// side.
					if(x>0 && x<gridWidth && y>0 && y<gridHeight) 
					{						
						gradX = h[x-1][y] - h[x+1][y];
						gradY = h[x][y-1] - h[x][y+1];
					}
					
					vertexData[idx++] = x;
					vertexData[idx++] = y;
					vertexData[idx++] = gradX + gradY; // z position
					vertexData[idx++] = MathUtils.clamp( (x*uScale+gradX) * invGridWidth, 0f , uScale-0.005f);
					vertexData[idx++] = MathUtils.clamp( 1f*vScale-(y*vScale+gradY) * invGridHeight, 0f , vScale-0.005f);
				}
			}
			
			if( mesh != null )
				mesh.setVertices(vertexData);
		}
		


		
	/**
	 * Each frame runs the fixed-step simulation, blends the last two steps, rebuilds the vertices,
	 * sets up lights, draws the mesh and then the overlay.
	 */
	@Override
	public void render() {
			GL10 gl = Gdx.graphics.getGL10();
			
			// Nothing is drawn until a GL context exists and rebuildForSize() has made the mesh.
			if(gl==null){
				return;
			}
			
			if(mesh==null){
				return;
			}
			
			// Set the clear color to white
			gl.glViewport(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
			gl.glClearColor(1 , 1 , 1 , 1);
			
			// Clear the color and depth buffers
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			
			// Load the orthographic projection
			orthoCamera.update();

			// The orthographic camera spans gridWidth by gridHeight around the grid centre, so
			// grid units map straight onto the screen.
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadMatrixf(orthoCamera.combined.val);

			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			
			accumulator += Gdx.graphics.getDeltaTime();
			
			// Runs as many 0.033 s steps as the elapsed time covers: a 0.1 s frame with nothing
			// carried over runs 3 steps and leaves 0.001 s. A long stall runs many steps in a
			// single frame.
			while(accumulator > frameTime)
			{
				// Apply all active touch points
				for (touchIndex=0; touchIndex < touchPoints.length; touchIndex++) {
					// Each held pointer adds a drop on every step until touchUp clears its slot,
					// not just once at touch-down.
					if(touchPoints[touchIndex][0] != -1) {
						//Project touch coordinates to plane 
						pickRay = orthoCamera.getPickRay(touchPoints[touchIndex][0], touchPoints[touchIndex][1]);
						Intersector.intersectRayPlane(pickRay, plane, hitPoint);
						
						// The box reaches radius cells to each side of the hit, clipped to the
						// grid; the upper bounds are exclusive, so the last row and column never
						// receive a drop.
						int minX =  Math.max(0, (int)hitPoint.x - radius);
						int maxX =   Math.min(gridWidth, (int)hitPoint.x + radius);
						int minY = Math.max(0, (int)hitPoint.y - radius);
						int maxY =  Math.min(gridHeight, (int)hitPoint.y + radius);
						
						for(int y=minY; y < maxY; y++) 
						{
							for(int x=minX; x < maxX; x++) 
							{
								// A cosine bump: the full impulse at the hit point, falling to
								// zero at distance radius and held at zero beyond it. With radius
								// 3, a cell 1.5 cells away gets impulse times cos(pi/4), about
								// 0.71 of it. The bump is added to previous, the older buffer that
								// the propagation below reads.
								sampled = previous[x][y] + impulse*Math.max(0f, (float)Math.cos((Math.PI/2*Math.sqrt(hitPoint.dst2(x,y)))/radius));
								previous[x][y] = sampled;
							}
						}
					}
				}
				// Propagate and damp the waves
				
						for(int j=0; j < gridHeight+1; j++)
						{
							for(int i=0; i < gridWidth+1; i++)  
							{
								if(i>0 && i<gridWidth && j>0 && j<gridHeight) 
								{
										// The new height is the sum of the four neighbours from
										// the latest step divided by 2.1, minus the cell's older
										// height, and is written over that older height. Example:
										// neighbours 4, 4, 2 and 0 with an old height of 1 give
										// 10/2.1 - 1, about 3.76.
										previous[i][j] = ( 
											 current[i-1][j]
											+ current[i+1][j]
											+ current[i][j+1]
											+ current[i][j-1]) / 2.1f
											- previous[i][j];
									
									previous[i][j] = Math.max(-clampLimit, Math.min(previous[i][j], clampLimit));
								}
								// Damping applies to border cells too; they are never propagated,
								// so they only decay.
								previous[i][j] = previous[i][j]*damping;
							}
						}
				
				//Swap the buffers
				swap = previous;
				// After the exchange, current holds the step just computed and previous the one
				// before it.
				previous = current;
				current = swap;
				
				accumulator -= frameTime;
			}
			
			// Fraction of a step elapsed since the last one, between 0 and 1, used to mix the last
			// two steps.
			blendFactor = accumulator / frameTime;
			
			// Interpolate
			for(int j=0; j < gridHeight; j++)
			{
				// Only cells below gridWidth and gridHeight are mixed; the last column and row of
				// blended keep their initial zeros.
				for(int i=0; i < gridWidth; i++) 
				{
					blended[i][j] = current[i][j] * blendFactor + (1-blendFactor)*previous[i][j];
				}
			}
			
			updateVertices(blended);

			// Lighting and material setup
			gl.glEnable(GL10.GL_LIGHTING);
			gl.glEnable(GL10.GL_COLOR_MATERIAL);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glEnable(GL10.GL_LIGHT0);
			
			gl.glLightfv(GL10.GL_POSITION, new float[]{40f, 50f, 1.9f, 1f});
			gl.glLightfv(GL10.GL_POSITION, new float[]{gridWidth*2/3f, gridHeight*3/4f, -0.96f, 1f});
			gl.glLightfv(GL10.GL_POSITION, new float[]{gridWidth/2f, gridHeight/2f, -0.96f, 1f});
			
			gl.glLightfv(GL10.GL_AMBIENT, new float[]{0f,0f,0f,1f});
			
			// These branches run in order, so one style can issue several ambient values, and the
			// day and metal settings come after the red one.
			if(style==RippleStyle.styleDark){
				gl.glLightfv(GL10.GL_AMBIENT, new float[]{0f,0f,0f,1f});
				if(glossy){
					gl.glLightfv(GL10.GL_AMBIENT, new float[]{.9f, .9f, .9f,1f});
				}
			}
			
			if(redLightOn){
				gl.glLightfv(GL10.GL_AMBIENT, new float[]{1f,0f,0f,1f});
			}
			
			if(style==RippleStyle.styleDay){
				gl.glLightfv(GL10.GL_AMBIENT, new float[]{0.9f,0.9f,0.9f,1f});
			}
			
			if(style==RippleStyle.styleMetal){
				gl.glLightfv(GL10.GL_AMBIENT, new float[]{0.9f,0.9f,0.9f,1f});
			}
			
			gl.glLightfv(GL10.GL_DIFFUSE, new float[]{.9f,.9f,.7f,1f});
			gl.glLightfv(GL10.GL_DIFFUSE, new float[]{.9f,.9f,.7f,1f});
			gl.b(new float[]{-1f,-1f,-1f,1f});
			gl.b();
			
			gl.glLightfv(GL10.GL_SPECULAR, new float[]{0.5f,0.5f,0.5f,1f});
			
			if(style==RippleStyle.styleDark){
				gl.glLightfv(GL10.GL_SPECULAR, new float[]{0f,0f,0f,1f});
				if(glossyHighlight){
					gl.glLightfv(GL10.GL_SPECULAR, new float[]{0.5f, 0.5f, 0.5f,1f});
				}
			}
			
			if(style==RippleStyle.styleDay){
				gl.glLightfv(GL10.GL_SPECULAR, new float[]{0.5f,0.5f,0.5f,1f});
			}
			
			if(style==RippleStyle.styleMetal){
				gl.glLightfv(GL10.GL_SPECULAR, new float[]{0f,0f,0f,1f});
			}
			
			if(glossy){
				gl.glLightfv(GL10.GL_DIFFUSE, new float[]{-0.5f,-0.5f,-0.5f,1f});
			}
			
			gl.glLightfv(GL10.GL_DIFFUSE, new float[]{.5f,.5f,.5f,1f});
			
			if(style==RippleStyle.styleMetal){
				gl.glLightfv(GL10.GL_DIFFUSE, new float[]{-0.4f,-0.4f,-.40f,1f});
			}
			
			// styleUnlit switches lighting off after every light value has been issued, so the
			// texture is drawn without shading.
			if(style==RippleStyle.styleUnlit){
				gl.glDisable(GL10.GL_LIGHTING);
			}
			
			gl.c();
			
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// texture is null after the B key releases it; the mesh is then drawn with no texture
			// bound.
			if (texture!=null) {
				texture.bind();
				if (!npotSupported) {
					if(needsResize&&pendingUpload){
						pendingUpload=false;
					}
				}
			}

			if(mesh!=null){
				mesh.render();
			}
			
			// Lighting, depth test and culling are switched off before the overlay draws, while
			// texturing stays on until after it.
			gl.glDisable(GL10.GL_LIGHTING);
			gl.glDisable(GL10.GL_COLOR_MATERIAL);
			gl.glDisable(GL10.GL_DEPTH_TEST);
			gl.glDisable(GL10.GL_CULL_FACE); 
			gl.glDisable(GL10.GL_LIGHT0);

			overlay.render();
			
			gl.glDisable(GL10.GL_TEXTURE_2D);
		
		}


		@Override
		public boolean keyUp(int keycode) {
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}
	

		public final void setInputX (float aX) {
			inputX = aX;
		}

		public final void setInputY (float aY) {
			inputY = aY;
		}

		/**
		 * Stores the position for render() to add drops on every step until touchUp; the return
		 * value of false leaves the event unmarked as handled.
		 */
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			Gdx.app.log("touched", "Touch down from backend pointer: "+pointer);
			
			touching = true;
			touchX = screenX;
			touchY = screenY;
			lastTouchX = screenX;
			lastTouchY = screenY;
			
			touchPoints[pointer][0] = screenX;
			touchPoints[pointer][1] = screenY;
			
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			Gdx.app.log("touched", "Touch up from  backend service");
			
			// Reset touch point (-1 = not touching)
			touchPoints[pointer][0] = -1;
			touchPoints[pointer][1] = -1;
			touching = false;
			return false;

		}

		/**
		 * Moves the pointer's drop position; render() uses the new position on its next step.
		 */
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			
			// Store current touch point coordinates
			touchX = screenX;
			touchY = screenY;
			
			touchPoints[pointer][0] = screenX;
			touchPoints[pointer][1] = screenY;
			
			return false;
		}

		@Override
		public void resize(int width, int height) {
			// Rebuilds only when the size really differs, because a rebuild discards the wave
			// state and reloads the texture.
			if (!(width == this.width && height == this.height)) {
				this.width = width;
				this.height = height;
				rebuildForSize(width, height);
			}
		}

		/**
		 * Recreates everything that depends on the grid size. The shorter screen side gets quality
		 * cells and the longer side quality times the aspect, capped at 140: quality 40 on
		 * 1280x720 gives an aspect of 1.78, gridWidth ceil(71.1) = 72 and gridHeight 40. A zero
		 * height gives an infinite aspect and a gridWidth of 140.
		 */
		private void rebuildForSize(int newWidth, int newHeight) {
			if (mesh != null) {
				mesh.dispose();
				mesh = null;
			}
			// Clears every touch slot so that no pointer from before the rebuild keeps adding
			// drops.
			for (int i = 0; i < touchPoints.length; i++) {
				touchPoints[i][0] = -1;
				touchPoints[i][1] = -1;
			}
			
			float aspect = ((float) newWidth / newHeight);
			if (aspect > 1) {
				gridWidth =  Math.min(140, (int)Math.ceil(quality*aspect));
				gridHeight = quality;
				// Cache values for faster computations
				invGridWidth = 1.0f / gridWidth;
				invGridHeight = 1.0f / quality;
			} else {
				gridHeight = Math.min(140, (int)Math.ceil(quality*1/aspect));
				gridWidth = quality;
				invGridWidth = 1f / quality;
				invGridHeight = 1f/gridHeight;
			}
			
			perspCamera = new PerspectiveCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			// Only orthoCamera drives drawing and touch picking in render(); perspCamera is moved
			// only by the key handlers.
			orthoCamera = new OrthographicCamera(gridWidth,  gridHeight);
			
			if (aspect >= 1) {
				perspCamera = new PerspectiveCamera(newWidth,  Math.min(newWidth, newHeight));
			} else {
				perspCamera = new PerspectiveCamera(newWidth,  newHeight);
			}
			perspCamera.fieldOfView = 50f;
			
			// Position cameras over the center of the mesh
			perspCamera.position.set(gridWidth / 2f, gridHeight / 2f, gridWidth / 2f);
			// With sideLight set, the ortho camera sits at z 30 with its default near and far
			// planes; without it, at z 300 with near 0 and far 1000. resume() repeats this choice
			// when fakeSpec changes, and there sets far to 100 in the sideLight case.
			orthoCamera.position.set(gridWidth/2f, gridHeight/2f, 30f);
			if(!sideLight){		
				Gdx.app.log("fakspec", "FakeSpec: "+sideLight);
				orthoCamera.position.set(gridWidth/2f, gridHeight/2f, 300f);
			    orthoCamera.near= 0;
				orthoCamera.far =1000; 
			}
			
			// Near and far planes of the perspective camera
		    perspCamera.near = 0.1f;
			perspCamera.far = 1000f;

			// Create height buffers and vertex data
			current = new float[gridWidth+1][gridHeight+1];
			previous = new float[gridWidth+1][gridHeight+1];
			blended = new float[gridWidth+1][gridHeight+1];
			vertexData = new float[(gridWidth+1) * (gridHeight+1) * 5];

			// Create the mesh: positions and texture coordinates
			mesh = new Mesh(false, (gridWidth+1)*(gridHeight+1), gridWidth*gridHeight*6,
					new VertexAttribute[]{
					new VertexAttribute(Usage.Position, 3, "a_Position"),
					new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords")
					});
			

			// Upload texture
			loadBackground();
			Gdx.app.log("veldavik", "texture changed, recreated pixmap from disk");
			uploadTexture();

			Gdx.app.log("veldavik", "acbout to createindices");
			buildIndices();

			Gdx.app.log("veldavik", "acbout to createvertices");
				// The buffers are all zeros, so the first vertices form a flat mesh.
				updateVertices(previous);

			
			meshReady = true;
			
			// Only register as input processor on desktop
			if (Gdx.app.getType() == ApplicationType.Desktop) {
				Gdx.input.setInputProcessor(this);
			}
			
		}


		@Override
		public void pause() {
	
		}


		/**
		 * Applies the settings deferred by onPreferenceChanged() in this order: grid rebuild,
		 * camera placement, NPOT check, then texture. The texture is uploaded on every resume,
		 * either from a freshly loaded pixmap or from the one kept in memory.
		 */
		@Override
		public void resume() {
			
		    Texture.setEnforcePotImages(false);
		    // Uses the last size from resize(); the rebuild also reloads the texture, which the
		    // texture step below loads or uploads again.
		    if(qualityChanged){
		    	rebuildForSize(width, height);
		    	Gdx.app.log("veldavik", "quality changed, inited again");
		    	qualityChanged=false;
		    }
		    
		    if(fakeSpecChanged){
		    	if(orthoCamera!=null){
			    	if(!sideLight){		
						Gdx.app.log("fakspec", "FakeSpec: "+sideLight);
						orthoCamera.position.set(gridWidth / 2f, gridHeight / 2f, 300f);
					    orthoCamera.near=  0;
						orthoCamera.far =1000; 
					
					}else{
						orthoCamera.position.set(gridWidth/2f, gridHeight/2f, 30f);
						orthoCamera.near=0;
						orthoCamera.far=100;
					}
		    	}
		    	Gdx.app.log("veldavik", "fake spec changed, reset camera");
		    	fakeSpecChanged=false;
		    }
		    
		     // Runs before the upload, so uploadTexture() decides on padding with fresh support
		     // data.
		     if(npotCheckPending){
		 			detectNpotSupport();
		 			npotCheckPending=false;
		    }
			
			// Reload the background texture
		    if(textureChanged){
		    	loadBackground();
		    	Gdx.app.log("veldavik", "texture changed, recreated pixmap from disk");
		    	uploadTexture();
		    	Gdx.app.log("veldavik", "texture changed, reuploaded texture");
		    	textureChanged=false;
		    }else{
		    	uploadTexture();
		    	Gdx.app.log("veldavik", "texture didnt change but is unmanaged so, reuploaded texture");
		    }
		    Texture.setEnforcePotImages(false);
		    Gdx.app.log("veldavik", "set enforcepot FALSE on resume");
			
		    
		}

		/**
		 * Picks the built-in sky or water image by name, and otherwise treats backgroundImage as
		 * an absolute path. For a path, it waits for external storage one second at a time, up to
		 * 40 tries, blocking the calling thread. It falls back to the sky image with an overlay
		 * message if storage is still missing or the file fails to load.
		 */
		private void loadBackground(){
	    	int slept=0;
	    	int maxCount=40;
	    	boolean countReached=false;
	    	if (pixmap != null) pixmap.dispose(); // release the previous image
			if (backgroundImage.equals("sky")) {
				pixmap = new Pixmap(Gdx.files.internal("data/bg1.png"));
			}

			if (backgroundImage.equals("water")) {
				pixmap = new Pixmap(Gdx.files.internal("data/bg2.png"));
			}
			
			if (!backgroundImage.equals("sky") && !backgroundImage.equals("water")) {
				Gdx.app.log("veldavik", "about to check for external storage");
				//Make sure we have access to the SDCard
				while (!Gdx.files.isExternalStorageAvailable()&&!countReached) {
					try {
						//Wait for the SDCard to be mounted
						Gdx.app.log("veldavik", "sleeping 1000");
	                    Thread.sleep(1000);
	                    slept++;
	                    if(slept>=maxCount){
	                    	Gdx.app.log("veldavik", "max count reached");
	                    	countReached=true;
	                    }
	                    
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
				}
				
				if(!Gdx.files.isExternalStorageAvailable()){
		        	
				    overlay.addText("Could not access SDCard", "arial-15");
				    imageFile = Gdx.files.internal("data/bg1.png");
				}else{
					imageFile = Gdx.files.absolute(backgroundImage);
		        }
				
				try{
					pixmap = new Pixmap(imageFile);
				}catch(Exception e){
					overlay.addText("Could not load image, try using another format (png).", "arial-15");
					pixmap = new Pixmap(Gdx.files.internal("data/bg1.png"));
				}
			} 
			
			
		}
		
		/**
		 * Power-of-two images, or any image when NPOT is supported, are uploaded directly with a
		 * UV scale of 1. Otherwise a texture of the next power-of-two size is made and the image
		 * is copied into its corner, so the UVs must stop at the image edge: 600x400 goes into
		 * 1024x512, giving a uScale of about 0.586 and a vScale of 0.78125.
		 */
		private void uploadTexture(){		
				
				Texture.setEnforcePotImages(false);
					
			    if (this.pixmap!=null) {			
			    	if (texture != null) texture.dispose(); // release the previous upload
			    	if(MathUtils.isPowerOfTwo(pixmap.getWidth())&&MathUtils.isPowerOfTwo(pixmap.getHeight())){
			    		
						needsResize=false;
			    		Gdx.app.log("texture", "pixmap is a PoT");
				        uScale=1;
				        vScale=1;
				        texture = new Texture(pixmap, false);

			    	}else{ 
			    		if (!npotSupported) {
			    			Gdx.app.log("texture", "pixmap isn't a PoT and we dont have npot support so we have to resize");
			    			
							texWidth=nextPowerOfTwo(pixmap.getWidth());  //Power of two from the pixmap
					        texHeight=nextPowerOfTwo(pixmap.getHeight());
					        
					        //We need to calculate how much we need to adjust the uv coords
							scaleX= texWidth/(float)pixmap.getWidth();
							scaleY= texHeight/(float)pixmap.getHeight();
							
							uScale=1.0f/scaleX;
							vScale=1.0f/scaleY;
							
							needsResize=true;
							texture = new Texture(texWidth, texHeight, pixmap.getFormat());
							texture.bind();
							Gdx.gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight(), pixmap.getGLFormat(), pixmap.getGLType(), pixmap.getPixels());
							
						} else {
							needsResize=false;
				    		Gdx.app.log("texture", "pixmap is a PoT");
					        uScale=1;
					        vScale=1;
					        texture = new Texture(pixmap, false);
			    		}				
			    	} 
			    	
			    	texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		        }
		    }
		
		/* Returns the smallest power of two that is not smaller than value. */
	    private static int nextPowerOfTwo(int value){
	        // For example, 600 gives 1024, 512 gives 512, and 0 or a negative value gives 1.
	        int newValue = 1;
	        
	        while(newValue < value){
	                newValue <<= 1;
	        }
	        return newValue;
	    }

		/**
		 * Re-reads every setting whatever key changed. Quality, radius, drop strength and style
		 * take effect at once, while grid, camera and texture changes wait for resume() through
		 * the flags set at the end.
		 */
		public final void onPreferenceChanged(String preferencesName, String key) {
				Preferences preferences = Gdx.app.getPreferences(preferencesName);
				
				// Dropping the cached pixmap makes resume() decode the new file; until then
				// uploadTexture() skips its work.
				if(key.equals("image_custom")){
					try{
						//Dispose old pixmap instance
						pixmap.dispose();
						Gdx.app.log("veldavik","disposed texpixmap1 and texture");
					}catch(Exception e){
						
					}
					pixmap=null;
				}
				
				backgroundImage = preferences.getString("image_custom", "sky");

				if (highQuality) {
					quality = Integer.parseInt(preferences.getString("quality", "40"));
				} else {
					quality = Integer.parseInt(preferences.getString("quality", "26"));
				}
				
				sideLight = preferences.getBoolean("fakeSpec");
				
				boolean backgroundFix = preferences.getBoolean("backgroundFix");
					
				if(backgroundFix){
					npotSupported=false;
				}else{
					npotCheckPending=true;
				}

				int styleRip = Integer.parseInt(preferences.getString("style", "4"));
				
				// Without high quality the style is fixed to the unlit one
				style = !highQuality ? RippleStyle.styleUnlit : styleRip;
				// The new radius and impulse apply from the next simulation step, while the grid
				// keeps its old size until resume() rebuilds it.
				qualityScale=quality / 80f;
				impulse  = -38 + 8 * qualityScale; // Height of a drop
				clampLimit = -2 * impulse;
				
				switch(quality){
					case 26:
						radius=2;
							Gdx.app.log("veldavik", "dSetting Radius to 1;;;;;;;;;;;;;;;;;;;;;;;;;;;");
						break;
					case 30:
						radius=2;
							Gdx.app.log("veldavik", "dSetting Radius to 1;;;;;;;;;;;;;;;;;;;;;;;;;;;");
						break;
					case 40:
						radius=3;
						break;
					case 60:
						radius=4;
						break;
					case 80:
						radius=6;
						break;
					case 100:
						radius=7;
						break;
						
				}
				
				// Changes are applied on the next resume
				if(key.equals("quality")){
					qualityChanged=true;
				}
				if(key.equals("fakeSpec")){
					fakeSpecChanged=true;
				}
				if(key.equals("image_custom")){
					textureChanged=true;
				}
		}

		@Override
		public void dispose() {
		}

		 public final void requestPause()
		 {
			 pauseRequested=true;
		 }

		 public final boolean isPauseRequested()
		 {
			 return pauseRequested;
		 }
		 
			/**
			 * Desktop-only controls: up and down shift both cameras by one unit, left and right
			 * orbit the perspective camera, B releases the pixmap and texture, and SPACE turns the
			 * perspective camera toward the origin.
			 */
			@Override
			public boolean keyDown(int keycode) {
				switch (keycode) {
				case Keys.DPAD_UP:
					perspCamera.translate(0, 1, 0);
					orthoCamera.translate(0,  1, 0);
					break;
				case Keys.DPAD_DOWN:
					perspCamera.translate(0, -1, 0);
					orthoCamera.translate(0,  -1, 0);
					break;
				case Keys.DPAD_LEFT:
					moveCamera(new Vector3(50f, 50f, 0), false);
					break;
				case Keys.DPAD_RIGHT:
					moveCamera(new Vector3(50f, 50f, 0), true);
					break;
				case Keys.B: // release pixmap and texture
					// Exceptions from an already-null pixmap or texture are swallowed, so pressing
					// B twice does no harm.
					try{
						pixmap.dispose();
						Gdx.app.log("veldavik","disposed texpixmap1 and texture");
					}catch(Exception e){
						
					}
					pixmap=null;
					try{
						texture.dispose();
					}catch(Exception e){
						
					}
					texture=null;
					break;
				case Keys.SPACE:
					Matrix4 matrix = new Matrix4();
					matrix.idt();
					matrix.tra();
					perspCamera.position.mul(matrix);
					perspCamera.lookAt(0, 0, 0);
					break;
				default:
					break;
				}
				return false;
			}
			
			/**
			 * Looks at target, measures the camera's distance to (50, 50, 0), moves the camera
			 * there, turns it with rotate(10) or rotate(-10) depending on plus, then backs it off
			 * by that distance against its new view direction, so it stays the same distance from
			 * that point.
			 */
			private void moveCamera (Vector3 target,boolean plus){
				perspCamera.lookAt(target.x, target.y, target.z);
				perspCamera.update();
				
				Vector3 move = new Vector3();
				move.set(50f, 50f, 0);
				float distance = move.dst(perspCamera.position);
				
				perspCamera.position.set(move);
				
				if(plus){
					perspCamera.rotate(10f);
				}else{
					perspCamera.rotate(-10f);
				}
				
				move = new Vector3();
				move.set(perspCamera.direction.cpy().scl(-distance));
				
				perspCamera.translate(move.x, move.y, move.z);
			}

	}
