// Stand-in for the engine's file handle: an asset (when an AssetManager is given) or an absolute file, read whole.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
	public final String path;
	private final AssetManager assets;

	public FileHandle(String path, AssetManager assets) {
		this.path = path;
		this.assets = assets;
	}

	public byte[] bytes() {
		try (InputStream in = assets != null ? assets.open(path) : new FileInputStream(path)) {
			return in.readAllBytes();
		} catch (IOException e) {
			// A plain RuntimeException here; libGDX throws GdxRuntimeException.
			throw new RuntimeException("Couldn't read file " + path, e);
		}
	}
}
