/*
 * Runs shell commands with a timeout and reads Android system properties. execShellWithTimeout
 * starts "sh -c" and polls for exit with waitForExit. It then drains stderr, reads stdout through
 * readStream, and destroys the process in the finally block. execShell fixes the timeout at three
 * seconds. getSystemProperty reaches SystemProperties.get through reflection and returns null on
 * any failure.
 */
package com.dortefen.deviceid.utils;

import com.dortefen.xxzl.deviceid.DeviceIdConfig;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class ShellUtil {
	private static final String TAG = ShellUtil.class.getSimpleName();

	public static String getSystemProperty(String name) {
		try {
			// 获取系统属性的类
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			// 获取get方法
			Method method = systemProperties.getMethod("get", String.class);
			// get is static, so the receiver passed to invoke is null.
			Object value = method.invoke(null, name);
			if (value == null)
				return null;
			return (String) value;
		}
		catch (Throwable e) {
			try {
				if (DeviceIdConfig.ENABLED) {
					e.printStackTrace();
				}
			}
			catch (Throwable t1) {
			}
		}
		return null;
	}

	private static boolean waitForExit(Process p, long timeout, TimeUnit unit)
					throws InterruptedException {
		final long startTime = System.nanoTime();
		// rem holds the nanoseconds left. It is recomputed from startTime on each pass, so time
		// spent in exitValue and sleep counts against the timeout.
		long rem = unit.toNanos(timeout);

		while (true) {

			try {
				// exitValue throws IllegalThreadStateException while the process is still running,
				// so reaching the return means it has exited.
				p.exitValue();
				return true;
			}
			catch (IllegalThreadStateException ex) {
				// 进程还没有停止
			}

			// Sleeps at most 10 ms per poll. With 3 ms left it sleeps min(3+1, 10) = 4 ms, after
			// which rem drops to zero or below and the method returns false.
			if (rem > 0)
				Thread.sleep(Math.min(TimeUnit.NANOSECONDS.toMillis(rem) + 1, 10));

			rem = unit.toNanos(timeout) - (System.nanoTime() - startTime);
			if (rem <= 0)
				return false;

		}
	}

	/**
	 * 执行shell命令
	 */
	public static String execShellWithTimeout(String command, int timeout, TimeUnit unit) {
		String result = "";
		Process process = null;
		BufferedInputStream in = null;

		try {

			process = Runtime.getRuntime().exec(new String[] { "sh", "-c", command });
			in = new BufferedInputStream(process.getInputStream());

			// 等待命令执行
			// A process still running at timeout is not read from; it is destroyed in the
			// finally block and the empty result is returned.
			if (!waitForExit(process, timeout, unit))
				return result;

			// 消耗错误输出，有助于阻止进程无限期的阻塞
			readStream(process.getErrorStream());

			// 读到标准输出就是命令的执行结果
			String output = readStream(in);

			// 如果在指定时间之后进程依然没有退出，
			// 需要调用destroy方法销毁这个过程
			process.destroy();
			// readStream returns null when stdout produced no bytes, so the result can be null as
			// well as the empty string.
			result = output;

		}
		catch (Throwable e) {
			// 出错时释放资源并返回空结果
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException e) {
					if (DeviceIdConfig.ENABLED) {
						e.printStackTrace();
					}
				}
			}

			if (process != null) {
				try {
					process.destroy();
				}
				catch (Throwable e) {
					if (DeviceIdConfig.ENABLED) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/**
	 * 默认超时时间为3秒
	 */
	public static String execShell(String command) {
		return execShellWithTimeout(command, 3, TimeUnit.SECONDS);
	}

	/**
	 * 读取输入流的内容
	 */
	private static String readStream(InputStream in) {
		if (in == null) {
			return "";
		}
		StringBuilder stringBuilder = null;
		byte[] bytes = new byte[512];
		int length;
		try {
			do {
				// The loop continues only while a read fills the whole 512-byte buffer. For
				// example, 700 bytes arriving as 512 then 188 stop after the second read.
				length = in.read(bytes);
				if (length > 0) {
					if (stringBuilder == null) {
						stringBuilder = new StringBuilder(length);
					}
					// Each chunk is decoded on its own with the platform default charset.
					stringBuilder.append(new String(bytes, 0, length));
				}
			} while (length >= bytes.length);
		}
		catch (Throwable e) {
			if (DeviceIdConfig.ENABLED) {
				e.printStackTrace();
			}
		}
		if (stringBuilder != null) {
			return stringBuilder.toString();
		}
		// Returns null rather than the empty string when nothing was read or the first read
		// failed.
		return null;
	}
}
