package com.eltadex.phonecooler.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.eltadex.phonecooler.model.DeviceInfoKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DeviceInfo {

	private static final Pattern pattern = Pattern.compile("");

	public static boolean matchesPattern(String input) {
		return pattern.matcher(input).matches();
	}

	public static String getProperty(Context context, DeviceInfoKeys key) {
		try {
			switch (key) {
				case DEVICE_NUMBER_OF_PROCESSORS:
					return "" + Runtime.getRuntime().availableProcessors();
				case DEVICE_HARDWARE_MODEL:
					return getDeviceModel();
				case DEVICE_SYSTEM_NAME:
					return "Android OS";
				case DEVICE_SYSTEM_VERSION:
					return Build.VERSION.RELEASE;
				case DEVICE_VERSION:
					return String.valueOf(Build.VERSION.SDK_INT);
				case DEVICE_MANUFACTURE:
					return Build.MANUFACTURER;
				case DEVICE_TYPE:
					if (isLargeScreen(context)) {
						if (isTablet(context)) {
							return "Tablet";
						} else
							return "Mobile";
					} else
						return "Mobile";
				case DEVICE_LOCALE:
					return Locale.getDefault().getISO3Country();
				case DEVICE_LANGUAGE:
					return Locale.getDefault().getDisplayLanguage();
				case DEVICE_NETWORK:// wifi or mobile network status
					return getNetworkStatus(context);
				case DEVICE_IP_ADDRESS_IPV4:
					return getIpAddress(true);
				case DEVICE_IP_ADDRESS_IPV6:
					return getIpAddress(false);
				case DEVICE_MAC_ADDRESS:
					String mac = getMacAddress("wlan0");
					if (TextUtils.isEmpty(mac)) {
						mac = getMacAddress("");
					}
					if (TextUtils.isEmpty(mac)) {
						return "";
					}
					return mac;
				case DEVICE_TOTAL_MEMORY:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						return String.valueOf(getTotalMemory(context));
					} else {
						return String.valueOf(getAvailableMemory(context));
					}
				case DEVICE_FREE_MEMORY:
					return String.valueOf(getAvailableMemory(context));
				case DEVICE_USED_MEMORY:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						return String.valueOf(getTotalMemory(context)
								- getAvailableMemory(context));
					} else {
						return "";
					}
				case DEVICE_TOTAL_CPU_USAGE:
					int[] cpustats = getCpuTimes();
					if (cpustats != null) {
						return String.valueOf(cpustats[0] + cpustats[1]
								+ cpustats[2] + cpustats[3]);
					} else {
						return "";
					}
				case DEVICE_TOTAL_CPU_USAGE_USER:
					cpustats = getCpuTimes();
					if (cpustats != null) {
						return String.valueOf(cpustats[0]);
					} else {
						return "";
					}
				case DEVICE_TOTAL_CPU_USAGE_SYSTEM:
					cpustats = getCpuTimes();
					if (cpustats != null) {
						return String.valueOf(cpustats[1]);
					} else {
						return "";
					}
				case DEVICE_TOTAL_CPU_IDLE:
					cpustats = getCpuTimes();
					if (cpustats != null) {
						return String.valueOf(cpustats[2]);
					} else {
						return "";
					}
				case DEVICE_IN_INCH:
					return getScreenSizeInches(context);
				case DEVICE_CURRENT_DATE_TIME:
					return String.valueOf(Calendar.getInstance(
							TimeZone.getDefault(), Locale.getDefault())
							.getTimeInMillis() / 1000);
				case DEVICE_CURRENT_DATE_TIME_ZERO_GMT:
					return String.valueOf(Calendar.getInstance(
							TimeZone.getTimeZone("GMT+0"), Locale.getDefault())
							.getTimeInMillis() / 1000);
				case DEVICE_CURRENT_YEAR:
					return "" + Calendar.getInstance().get(Calendar.YEAR);
				case DEVICE_LOCAL_COUNTRY_CODE:
					return context.getResources().getConfiguration().locale
							.getCountry();
				case DEVICE_TIME_ZONE:
					return TimeZone.getDefault().getID();
				case DEVICE_NETWORK_TYPE:
					return getNetworkType(context);
				default:
					return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@SuppressLint("NewApi")
	private static long getTotalMemory(Context context) {
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			return mi.totalMem / 1048576L;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private static long getAvailableMemory(Context context) {
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			return mi.availMem / 1048576L;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private static String getDeviceModel() {
		String manufacturer =  Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	@SuppressLint("NewApi")
	private static String getMacAddress(String interfaceName) {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (interfaceName != null) {
					if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
				}
				byte[] mac = intf.getHardwareAddress();
				if (mac == null) return "";
				StringBuilder buf = new StringBuilder();
				for (int idx = 0; idx < mac.length; idx++) buf.append(String.format("", mac[idx]));
				if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
				return buf.toString();
			}
		} catch (Exception ex) {
			return "";
		}
		return "";
	}

	private static String getIpAddress(boolean useIPv4) {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if (!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress().toUpperCase();
						boolean isIPv4 = matchesPattern(sAddr);
						if (useIPv4) {
							if (isIPv4) return sAddr;
						} else {
							if (!isIPv4) {
								int delim = sAddr.indexOf('%');
								return delim < 0 ? sAddr : sAddr.substring(0, delim);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}

	private static int[] getCpuTimes() {
		try {
			String top = runTopCommand();
			top = top.replaceAll(",", "");
			top = top.replaceAll("User", "");
			top = top.replaceAll("System", "");
			top = top.replaceAll("", "");
			top = top.replaceAll("", "");
			top = top.replaceAll("%", "");
			for (int i = 0; i < 10; i++) {
				top = top.replaceAll("  ", " ");
			}
			top = top.trim();
			String[] arrayOfString = top.split(" ");

			int[] cpustat = new int[arrayOfString.length];
			for (int s = 0; s < arrayOfString.length; s++) {
				arrayOfString[s] = arrayOfString[s].trim();
				cpustat[s] = Integer.parseInt(arrayOfString[s]);
			}

			return cpustat;
		} catch (Exception ex) {

			ex.printStackTrace();
			Log.e("executeTop", "error in getting cpu statics");
		}

		return null;
	}

	private static String runTopCommand() {
		Process process = null;
		BufferedReader reader = null;
		String top = null;

		try {
			process = Runtime.getRuntime().exec("top -n 1");
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

			// first non-empty line of the top output
			while (top == null || top.contentEquals("")) {
				top = reader.readLine();
				if (top == null) {
					break;
				}
			}
		} catch (IOException e) {
			Log.e("executeTop", "error in getting first line of top");
			e.printStackTrace();
		} finally {
			try {
				reader.close();
				process.destroy();
			} catch (IOException e) {
				Log.e("executeTop", "error in closing and destroying top process");
				e.printStackTrace();
			}
		}

		return top;
	}

	public static String getNetworkType(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfoWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo networkInfoMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (networkInfoWifi.isConnected()) {
			return "Wifi";
		}else if(networkInfoMobile.isAvailable()){
			return getMobileNetworkType(context);
		}
		return "noNetwork";
	}

	public static String getNetworkStatus(Context context) {
		String networkStatus = "";

		try {
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfoWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo networkInfoMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (networkInfoWifi.isConnected()) {
				networkStatus = "Wifi";
			} else if (networkInfoMobile.isAvailable()) {
				networkStatus = getMobileNetworkType(context);
			} else {
				networkStatus = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
			networkStatus = "";
		}

		return networkStatus;
	}

	public static boolean isLargeScreen(Context context) {
		Configuration configuration = context.getResources().getConfiguration();
		int screenLayout = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		boolean isLargeScreen = (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE);
		return isLargeScreen;
	}

	public static boolean isTablet(Context context) {
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float yInches = dm.heightPixels / dm.ydpi;
			float xInches = dm.widthPixels / dm.xdpi;
			double diagonalInches = Math.sqrt(xInches * xInches + yInches
					* yInches);

			// 7 inches will only be Tablets
			if (diagonalInches >= 7) {
				return true;
			} else {
				return false;

			}

		} catch (Exception e) {
			return false;
		}

	}

	public static String getScreenSizeInches(Context context) {
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float yInches = dm.heightPixels / dm.ydpi;
			float xInches = dm.widthPixels / dm.xdpi;
			double diagonalInches = Math.sqrt(xInches * xInches + yInches
					* yInches);

			return String.valueOf(diagonalInches);

		} catch (Exception e) {
			return "-1";
		}

	}

	public static String getMobileNetworkType(Context context) {
		String type = "";
		TelephonyManager teleManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = teleManager.getNetworkType();

		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
				type = "";
				Log.d("Type", "");
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				type = "";
				Log.d("Type", "EDGE 2g");
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				type = "";
				Log.d("Type", "");
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				type = "";
				Log.d("Type", "");
				break;
		}
		return type;
	}

	public static String getScreenResolution(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		return width + "" + height + "pixels";
	}


	public static String getBatteryCapacity(Activity activity) {
		Object mPowerProfile;
		final String POWER_PROFILE_CLASS="com.android.internal.os.PowerProfile";
		try
		{
			mPowerProfile= Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(activity);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			mPowerProfile = null;
		}

		try {

			double batteryCapacity = (Double) Class
					.forName(POWER_PROFILE_CLASS)
					.getMethod("getAveragePower", java.lang.String.class)
					.invoke(mPowerProfile, "battery.capacity");

			return batteryCapacity+"";
		} catch (Exception e) {
			e.printStackTrace();
			return "unknown";
		}

	}


	public static int  getMemoryUsagePercent(Context context)
	{
		long mt = 0;
		long am = 0;

		try {

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            mt=mi.totalMem / 1048576L;
            am= mi.availMem / 1048576L;

        } catch (Exception e) {
            e.printStackTrace();
			return  0;
        }



		double availableMemory = am;
		double totalMemory = mt;

		return (int)((100 -(100*(availableMemory/totalMemory))));


	}

	public static int getCpuUsagePercent() {
		// -1 when /proc/stat can't be read or parsed
		int result = -1;

		try {
			StringBuffer data = new StringBuffer();
			data.append("");
			data.append(Build.CPU_ABI);
			data.append("\n");

			if (new File("/proc/stat").exists()) {

				try {
					BufferedReader cpuInfoReader = new BufferedReader(
							new FileReader(new File("/proc/stat")));
					String aLine = "";
					while ((aLine = cpuInfoReader.readLine()) != null) {
						data.append(aLine + "\n");
					}
					cpuInfoReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			Log.d("myLog", data.toString());

			try {

				String[] list = data.toString().split("\n");

				String[] value;
				String cpuLine = "";
				for (int position = 0; position < list.length; position++) {

					if (list[position].contains("cpu ")) {
						cpuLine = list[position];

					}

				}

				value = cpuLine.split(" ");
				String idleTime = "";
				long totalCpuTime = 0;

				for (int i = 1; i < value.length; i++) {

					Log.e("value[" + i + "]", value[i]);

					if (!value[i].isEmpty()) {

						totalCpuTime += Long.parseLong(value[i].trim());

						if (i == 5) {

							idleTime = value[i];
						}

					}

				}

				Log.e("totalCpuTime", "" + totalCpuTime);

				long totalIdleTime = Long.parseLong(idleTime.trim());

				Log.e("idleTime", "" + totalIdleTime);

				float idlePercentage = ((totalIdleTime * 100) / totalCpuTime);

				Log.e("Average Idle Percentage",
						idlePercentage + " %");

				float usedPercentage = (100 - idlePercentage);

				Log.e("CPU Usage",
						String.valueOf(usedPercentage) + " %");


				result =(int) (usedPercentage);

			} catch (Exception e) {

				e.printStackTrace();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
