// Stand-in for the live-wallpaper backend's listener: created, size, frame, paused, resumed, disposed, offset, preview changed.
package com.eightbitmage.gdxlw;

public interface a {
	void a();
	void a(int width, int height);
	void b();
	void c();
	void d();
	void e();
	void a(float xOffset);
	void f();
}
