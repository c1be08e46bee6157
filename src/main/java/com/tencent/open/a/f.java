/*
 * Static entry points pass a tag, a message and an optional Throwable to one lazily created
 * instance, and each entry point fixes the level number it passes. That instance sends every entry
 * to e.a. It also sends an entry to its own b_3, built over the shared static c_3, when d.a.a
 * accepts the level against c.b. The first entry after creation is preceded by the text from
 * utils.d.b(), logged at level 32 once that text is non-empty. b() runs d() on the instance and
 * clears it, so the next call builds a fresh one.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class f
{
	public static f a_3 = null;
	private static boolean d_3 = false;
	protected static final b c_3;
	protected a b_3 = null;

	static {
		// The shared configuration is built once at class load from c's settings and the directory
		// chosen by c().
		int i = c.m;
		long l = c.n;
		File localFile = c();
		c_3 = new b(localFile, i, c.g, c.h, c.c, c.i, 10, c.e, l);
	}

	private f() {
		this.b_3 = new a(c_3);
	}
	
	public static f a() {
		if (a_3 == null)
			synchronized (f.class) {
				// Creating the instance also sets d_3, which arms the one-time header in a(int,
				// ...).
				if (a_3 == null) {
					f.a_3 = new f();
					d_3 = true;
				}
			}
		return a_3;
	}

	public static final void a(String paramString1, String paramString2) {
		a().a(1, paramString1, paramString2, null);
	}

	public static final void a(String paramString1, String paramString2,
			Throwable t) {
		a().a(2, paramString1, paramString2, t);
	}

	public static void b() {
		synchronized (f.class) {
			// a() is called first, so an instance is created if none exists before its writer is
			// released.
			a().d();
			if (a_3 != null)
				a_3 = null;
			return;
		}
	}
	
	public static final void b(String paramString1, String paramString2) {
		a().a(2, paramString1, paramString2, null);
	}

	public static final void b(String paramString1, String paramString2,
			Throwable t) {
		a().a(16, paramString1, paramString2, t);
	}

	// Uses external storage when enough space is reported, otherwise the SDK's own directory
	protected static File c() {
		String str = c.d;
		d.c localLogStrategy = d.b.b();
		// A null strategy also selects the fallback directory.
		if (localLogStrategy != null && localLogStrategy.c() > c.f) {
			return new File(Environment.getExternalStorageDirectory(), str);
		}
		return new File(com.tencent.open.utils.d.c(), str);
	}

	public static final void c(String paramString1, String paramString2) {
		a().a(4, paramString1, paramString2, null);
	}

	public static final void d(String paramString1, String paramString2) {
		a().a(8, paramString1, paramString2, null);
	}

	public static final void e(String paramString1, String paramString2) {
		a().a(16, paramString1, paramString2, null);
	}
	
	protected void a(int i, String tag, String message, Throwable t) {
		String str;

		// d_3 stays set until the header is written, so an empty result from utils.d.b() retries
		// it on the next entry.
		if (d_3) {
			str = com.tencent.open.utils.d.b();
			if (!TextUtils.isEmpty(str)) {
				str = str + " SDK_VERSION:3.2.1.lite";
				// With no writer the method returns here, and the current entry is dropped as well
				// as the header.
				if (this.b_3 == null)
					return;
				e.a.b(32, Thread.currentThread(),
						System.currentTimeMillis(), "openSDK_LOG", str, null);
				this.b_3.b(32, Thread.currentThread(), System
						.currentTimeMillis(), "openSDK_LOG", str, null);
				d_3 = false;
			}
		}
		e.a.b(i, Thread.currentThread(),
				System.currentTimeMillis(), tag, message, t);
		// e.a gets every entry, while b_3 gets only levels that d.a.a accepts against c.b, and
		// only while b_3 exists.
		if ((d.a.a(c.b, i)) && (this.b_3 != null)) {
			this.b_3.b(i, Thread.currentThread(), System
					.currentTimeMillis(), tag, message, t);
		}
	}

	protected void d() {
		if (this.b_3 != null) {
			// After a() and b() run on the writer it is dropped, so this instance then sends
			// entries only to e.a.
			this.b_3.a();
			this.b_3.b();
			this.b_3 = null;
		}
	}
}
