/*
 * Extracts the platform's native libraries and parameter files into a versioned directory and
 * loads them. The static initializer reads system properties to set OS and CPU flags. It then
 * decides whether the libraries are embedded in the jar, lie beside the jar, or come from the
 * system library path. Those flags choose the name lists, jar folder, install directory and load
 * method used by the other methods. Callers set SetPath and SetPreLoad before ExtractResources.
 * ExtractResources checks required files by SHA-256 against hashes stored under /Hashes, extracts
 * again when needed, unzips bundled .zip files and can preload the libraries in list order.
 */
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class  EndUserResourceExtractor
{
	/**
	 * Windows file names under "required" and "optional". Index 0 of "required" is the file the
	 * static initializer looks for to decide whether the jar holds the libraries. Only required
	 * files are hash-checked before extraction is skipped.
	 */
	private static final Map winResourcesNames = 
			Collections.unmodifiableMap(new HashMap() 
			{ 
				{
					put("required", new String[] { 
							"EUSignJava.dll",
							"EUSignCP.dll",
							"CSPBase.dll",
							"CSPIBase.dll",
							"CSPExtension.dll",
							"PKIFormats.dll",
							"KM.dll",
							"CAConnectors.dll",
							"LDAPClient.dll",
                            "RF.dll" } );
	
					put("optional", new String[] {  
							"CAGUI.dll", 
							"KM.EKeyAlmaz1C.dll",
							"KM.EKeyCrystal1.dll",
							"KM.FileSystem.dll",
							"KM.TCTEllipseSCard.dll",
							"KM.PKCS11.dll",
							"KM.NCMGryada301.dll",
							"PKCS11.EKeyAlmaz1C.dll",
							"PKCS11.EKeyCrystal1.dll",
							"NCMGryada301.dll",
							"NCHostCP.dll",
							"DSTU4145Parameters.cap",
							"ECDHParameters.cap",
							"GOST28147SBox.cap",
							"PRNGParameters.cap",
							"RSAParameters.cap" } );
				}
			} );

	/**
	 * Unix-like names, used for every OS not matched as Windows, Mac or Android, so FreeBSD, SunOS
	 * and AIX share this list.
	 */
	private static final Map nixResourcesNames = 
			Collections.unmodifiableMap(new HashMap() 
			{
				{
					put("required", new String[] { 
							"libEUSignJavaUtils.so",
							"libosi.so",
							"libEUSignJava.so",
							"euscp.so", 
							"cspb.so",
							"cspib.so",
							"cspe.so",
							"pkif.so",
							"km.so",
							"cac.so",
							"ldapc.so" } );
			
					put("optional", new String[] { 
							"cagui.so",
							"libusb.so",
							"km.ekc1.so",
							"ekc1.so",
							"km.eka1c.so",
							"km.fs.so",
							"km.ncmg301.so",
							"ncmg301.so",
							"nchcp.so",
							"km.pkcs11.so",
							"pkcs11.ekc1.so",
							"pkcs11.eka1c.so",
							"osplm.ini",
							"DSTU4145Parameters.cap",
							"ECDHParameters.cap",
							"GOST28147SBox.cap",
							"PRNGParameters.cap",
							"RSAParameters.cap" } );
				}			
			} );
	  
	private static final Map macResourcesNames = 
			Collections.unmodifiableMap(new HashMap() 
			{
				{
					put("required", new String[] { 
							"libEUSignJavaUtils.dylib",
							"osi.dylib",
							"libEUSignJava.dylib",
							"euscp.dylib", 
							"cspb.dylib",
							"cspib.dylib",
							"cspe.dylib",
							"pkif.dylib",
							"km.dylib",
							"cac.dylib",
							"ldapc.dylib" } );

					put("optional", new String[]  { 
							"cagui.dylib",
							"cagui.bundle.zip",
							"libusb.dylib",
							"km.ekc1.dylib",
							"ekc1.dylib",
							"km.eka1c.dylib",
							"km.fs.dylib",
							"km.pkcs11.dylib",
							"pkcs11.ekc1.dylib",
							"pkcs11.eka1c.dylib",
							"osplm.ini",
							"DSTU4145Parameters.cap",
							"ECDHParameters.cap",
							"GOST28147SBox.cap",
							"PRNGParameters.cap",
							"RSAParameters.cap" } );
				}
			} );

	/**
	 * Android names carry the "lib" prefix on every library. PreLoadResource strips that prefix
	 * again when it calls System.loadLibrary.
	 */
	private static final Map androidResourcesNames = 
			Collections.unmodifiableMap(new HashMap() 
			{
				{
					put("required", new String[] { 
							"libEUSignJavaUtils.so",
							"libosi.so",
							"libEUSignJava.so",
							"libeuscp.so", 
							"libcspb.so",
							"libcspib.so",
							"libcspe.so",
							"libpkif.so", 
							"libkm.so",
							"libcac.so",
							"libldapc.so" } );

					put("optional", new String[]  { 
							"libcagui.so",
							"libusb.so",
							"libkm.ekc1.so",
							"libekc1.so",
							"libkm.eka1c.so",
							"libkm.fs.so",
							"libkm.pkcs11.so",
							"libpkcs11.ekc1.so",
							"libpkcs11.eka1c.so",
							"osplm.ini",
							"DSTU4145Parameters.cap",
							"ECDHParameters.cap",
							"GOST28147SBox.cap",
							"PRNGParameters.cap",
							"RSAParameters.cap" } );
				}
			} );

	/**
	 * Base URL used to resolve the libraries zip name when the jar holds no embedded libraries;
	 * callers assign it before ExtractResources.
	 */
	public static URL codebaseURL                   = null;

	private static boolean isWindows            = false;
	private static boolean isSunOS              = false;
	private static boolean isMacOS              = false;
	private static boolean isFreeBSD            = false;
	private static boolean isAIX                = false;
	private static boolean isAndroid            = false;

	private static boolean isARM64              = false;
	private static boolean isARM                = false;
	private static boolean isSPARC              = false;
	private static boolean isX86                = false;

	/**
	 * When true, ExtractResources loads each library itself, in name-list order, after extraction.
	 */
	private static boolean preLoad              = false;
	/**
	 * Set by the static initializer: true only when the first required library is found inside the
	 * jar.
	 */
	private static boolean isExtractableResources = true;
	/**
	 * Chooses System.load with an absolute path under GetInstallPath over System.loadLibrary.
	 */
	private static boolean loadFromPath         = true;
	/**
	 * Base directory; empty makes GetInstallPath use java.io.tmpdir. The static initializer may
	 * set it to the jar's folder.
	 */
	private static String path                  = "";
	/**
	 * Appended to the install directory name, so each version gets its own folder.
	 */
	private static String version               = "1.3.147";

	
	static
	{
		try
		{
			String osName = System.getProperty("os.name").toLowerCase();
			String osArch = System.getProperty("os.arch").toLowerCase();
			                                                                            
			isWindows   = osName.indexOf("win") >= 0;                                   
			isSunOS     = osName.indexOf("sunos") >= 0;                                 
			isMacOS     = osName.indexOf("mac") >= 0;                                   
			isFreeBSD   = osName.indexOf("freebsd") >= 0;
			isAIX       = osName.indexOf("aix") >= 0;
			isAndroid   = GetIsAndroidSafe();
                                                                                    
			// isARM excludes isARM64, so the two flags are never both set.
			isARM64     = osArch.indexOf("aarch64") >= 0;
			isARM       = !isARM64 && osArch.indexOf("arm") >= 0;
			isSPARC     = osArch.indexOf("sparc") >= 0;                                 
			// Needs an exact match, so values such as "amd64" leave isX86 false and the 64-bit
			// branches are chosen ("-x64-", ".64", "/64").
			isX86       = "x86".compareTo(osArch) == 0 ||                               
					"i386".compareTo(osArch) == 0 ||                            
					"i686".compareTo(osArch) == 0;                              
                                                                                    
			boolean applet = false;                                                 
			try                                                                     
			{                                                                       
				// True only if EndUser extends Applet; when the Applet class cannot be loaded the
				// exception is swallowed and applet stays false.
				applet = Class.forName("java.applet.Applet").isAssignableFrom(
						EndUser.class);                                     
			}                                                                       
			catch (Exception e) {}                                                  
                                                                                    
			// Resource locations are only detected when not running as an applet
			if (isAndroid || !applet)
			{
				// Example: 64-bit Linux probes "/Libraries/Nix/64/libEUSignJavaUtils.so". If it is
				// not in the jar, loading falls back to System.loadLibrary, unless the file sits
				// next to the jar. In that case path becomes the jar's folder, which
				// GetInstallPath then returns unchanged.
				String resourceLocation = GetResourcesLocation();                       
				String firstRequiredResource = ((String[])GetResources().get("required"))[0];  
				isExtractableResources = IsResourceExistsInJar(resourceLocation + "/" + firstRequiredResource);
				if (!isExtractableResources) loadFromPath = false;                      
	                                                                                    
				if (!isExtractableResources && !isAndroid)                              
				{                                                                       
					String libraryPath = GetJarLibraryPath();                           
					if (libraryPath != null &&                                          
						IsResourceExistsInFileSystem(libraryPath + "/" +                
							firstRequiredResource))                                 
					{                                                                   
						path = libraryPath;                                         
						loadFromPath = true;                                        
					}                                                                   
				}                                                                       
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a missing os.name making toLowerCase throw, falls back to
			// Windows x86 settings.
			isWindows = true;
			isSPARC = false;
			isAIX = false;
			isARM = false;
			isARM64 = false;
			isX86 = true;
			isAndroid = false;
		}
	}

	/**
	 * Computes the SHA-256 of location/fileName in 1 KB chunks and reads the expected digest as
	 * raw bytes from the /Hashes/<fileName>.hash resource. It then compares the two byte by byte.
	 * A hash resource longer than the 32-byte digest, a missing file or any exception gives false.
	 */
	private static boolean CheckFileHash(String location, String fileName)
	{
		int read;
		byte[] buffer = new byte[1024];

		try
		{
			InputStream is = new FileInputStream(new File(location + "/" + fileName));
			MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
			while ((read = is.read(buffer)) != -1) sha256.update(buffer, 0, read);

			byte[] fileHash = sha256.digest();
			is.close();

			is = EndUserResourceExtractor.class.getResourceAsStream("/Hashes/" + fileName + ".hash");
			byte[] trustFileHash = new byte[fileHash.length];
			int pos = 0;
			while ((read = is.read(buffer)) != -1)
			{
				// Stops before System.arraycopy would overflow the digest-sized array.
				if (pos + read > trustFileHash.length)
				{
					is.close();
					return false;
				}

				System.arraycopy(buffer, 0, trustFileHash, pos, read);
				pos += read;
			}
			is.close();
			
			return Arrays.equals(fileHash, trustFileHash);
		}
		catch (Exception e) {}

		return false;
	}
	
	/**
	 * Checks that each required file exists and matches its hash, as CheckFileHash reads it. A
	 * file without a hash resource fails the check, so it is extracted again.
	 */
	private static boolean CheckRequiredResources(String location)
	{
		String[] requiredResourceNames = (String[]) GetResources().get("required");
		for (int i = 0; i < requiredResourceNames.length; i++)
		{
			if (!IsResourceExistsInFileSystem(location + "/" + requiredResourceNames[i])
				|| !CheckFileHash(location, requiredResourceNames[i]))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Extracts again when the install directory is missing or any required file is missing or fails
	 * its hash check, so files already in the directory are not trusted by name. On failure the
	 * whole install directory is removed and the exception is rethrown, so a partial install is
	 * not kept.
	 */
	public synchronized static String ExtractResources() throws IOException
	{
		String location = GetInstallPath();
		String resourceLocation = GetResourcesLocation();
		String[] resourceNames = GetResourcesNames();

		File installDir = new File(location);

		if (isExtractableResources)
		{
			if (!installDir.exists() || !CheckRequiredResources(location))
			{
				// The mkdir result is ignored; an existing directory is reused and its files are
				// overwritten.
				installDir.mkdir();

				try
				{
					// When the first name is in the jar, every name is copied. Names missing from
					// the jar are skipped silently by WriteResourceToFile, so absent optional
					// files do not stop extraction.
					if (IsResourceExistsInJar(resourceLocation + "/" + resourceNames[0]))
					{
						for (int i = 0; i < resourceNames.length; i++)
						{
							WriteResourceToFile(resourceLocation + "/" + resourceNames[i], location + "/" + resourceNames[i]);
						}
					}
					else
					{
						// Otherwise the platform zip is fetched relative to codebaseURL, checked
						// against its bundled hash and unpacked into location.
						WriteResourcesToPath(new URL(codebaseURL, GetLibrariesZipFileName()), location);
					}

					// Example: on Mac, "cagui.bundle.zip" is unpacked into a "cagui.bundle"
					// directory beside it.
					for (int i = 0; i < resourceNames.length; i++)
					{
						String resourceZip = location + "/" + resourceNames[i];
						if (resourceZip.endsWith(".zip") && IsResourceExistsInFileSystem(resourceZip)) UnzipFile(resourceZip);
					}
				}
				catch (Exception e)
				{
					RemoveDirectory(installDir);
					throw e;
				}
			}
		}

		if (preLoad)
		{
			// With loadFromPath the extracted files are loaded. Otherwise the jar paths are passed
			// and PreLoadResource turns them into System.loadLibrary names.
			if (loadFromPath) resourceLocation = location;

			for (int i = 0; i < resourceNames.length; i++)
			{
				PreLoadResource(resourceLocation + "/" + resourceNames[i]);
			}
		}

		return location;
	}

	public static String GetInstallPath()
	{
		// Example: empty path, tmpdir "/tmp", 64-bit x86 gives "/tmp/EUSign-x64-1.3.147". When
		// resources are not extractable, the base directory is returned without the suffix.
		String location = path.equals("") ? System.getProperty("java.io.tmpdir") : path;
		if (!isExtractableResources) return location;
		location = (location.charAt(location.length() - 1) != '/') ? location + "/" : location;
		location += "EUSign";
		location += isARM ? "-arm-" : (isSPARC ? "-sparc-" : (isX86 ? "-x86-" : "-x64-"));
		location += version;
		return location;
	}

	/**
	 * Checks three properties separately. A missing property throws in toLowerCase and is ignored,
	 * so the other checks still run.
	 */
	private static boolean GetIsAndroidSafe()
	{
		boolean result = false;
		try
		{
			result |= System.getProperty("java.vendor").toLowerCase().indexOf("android") >= 0;
		}
		catch (Exception e) {}
		try
		{
			result |= System.getProperty("java.runtime.name").toLowerCase().indexOf("android") >= 0;
		}
		catch (Exception e) {}
		try
		{
			result |= System.getProperty("java.specification.vendor").toLowerCase().indexOf("android") >= 0;
		}
		catch (Exception e) {}
		return result;
	}

	/**
	 * Returns the folder holding this class's code source, without a trailing slash so callers can
	 * append "/" + name. Any failure returns null.
	 */
	private static String GetJarLibraryPath()
	{
		try
		{
			CodeSource codeSource = EndUserResourceExtractor.class.getProtectionDomain().getCodeSource();
			String location = new File(codeSource.getLocation().toURI().getPath()).getParentFile().getPath();
			return location.charAt(location.length() - 1) == '/' ? location.substring(0, location.length() - 1) : location;
		}
		catch (Exception e) {}
		return null;
	}

	/**
	 * Examples: 64-bit Linux gives "EUSignJavaLibs.Nix.64.zip", 32-bit x86 Windows gives
	 * "EUSignJavaLibs.Win.zip", and SunOS on SPARC gives "EUSignJavaLibs.Nix.SunOS.sparc.zip".
	 * Android has no zip name.
	 */
	private static String GetLibrariesZipFileName()
	{
		if (isAndroid) return "";

		String resourceZipName = isWindows ? "EUSignJavaLibs.Win" : (isMacOS ? "EUSignJavaLibs.Mac" : "EUSignJavaLibs.Nix");
		resourceZipName += isSunOS ? ".SunOS" : (isFreeBSD ? ".FreeBSD" : (isAIX ? ".AIX" : ""));
		resourceZipName += isARM ? ".arm" : (isSPARC ? ".sparc" : (isX86 ? "" : ".64"));
		resourceZipName += ".zip";
		return resourceZipName;
	}

	public static String GetPath()
	{
		return path;
	}

	public static boolean GetPreLoad()
	{
		return preLoad;
	}

	private static Map GetResources()
	{
		// Checked in this order, so a system matching several flags gets the first match.
		if (isWindows) return winResourcesNames;
		else if (isMacOS) return macResourcesNames;
		else if (isAndroid) return androidResourcesNames;

		return nixResourcesNames;
	}

	/**
	 * Examples: 64-bit Windows gives "/Libraries/Win/64", 32-bit x86 Windows gives
	 * "/Libraries/Win", and extractable Android on aarch64 gives "/libs/arm64-v8a". On Android the
	 * folder depends on isExtractableResources, which is still true while the static initializer
	 * probes.
	 */
	private static String GetResourcesLocation()
	{
		String resourceLocation = isWindows ? "/Libraries/Win" : (isMacOS ? "/Libraries/Mac" :
			(isAndroid ? (isExtractableResources ? "/libs" : "/lib") : "/Libraries/Nix"));
		resourceLocation += isSunOS ? "/SunOS" : (isFreeBSD ? "/FreeBSD" : (isAIX ? "/AIX" : ""));
		return (isAndroid ? 
			(isARM ? resourceLocation + "/armeabi" : (isARM64 ? resourceLocation + "/arm64-v8a" : (isX86 ? resourceLocation + "/x86" : resourceLocation + "/x86_64"))) :
			(isARM ? resourceLocation + "/arm" : (isSPARC ? resourceLocation + "/sparc" : (isX86 ? resourceLocation : resourceLocation + "/64"))));
	}

	/**
	 * Required names come first, so index 0 is the first required library that ExtractResources
	 * probes.
	 */
	private static String[] GetResourcesNames()
	{
		Map resources = GetResources();

		String[] requiredResourceNames = (String[]) resources.get("required");
		String[] optionalResourceNames = (String[]) resources.get("optional");

		String[] resourceNames = new String[requiredResourceNames.length + optionalResourceNames.length];
		System.arraycopy(requiredResourceNames, 0, resourceNames, 0, requiredResourceNames.length);
		System.arraycopy(optionalResourceNames, 0, resourceNames, requiredResourceNames.length, optionalResourceNames.length);
		return resourceNames;
	}

	/**
	 * Returns null when the /Settings resource is absent.
	 */
	public static InputStream GetSettingsFile(String fileName)
	{
		try
		{
			return EndUserResourceExtractor.class.getResourceAsStream("/Settings/" + fileName);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static boolean IsResourceExistsInFileSystem(String name)
	{
		File file = new File(name);
		if (file.exists()) return true;
		return false;
	}

	private static boolean IsResourceExistsInJar(String name)
	{
		return EndUserResourceExtractor.class.getResourceAsStream(name) != null;
	}

	public static boolean IsWindows()
	{
		return isWindows;
	}

	/**
	 * Example: "EUSignJava" on Linux with loadFromPath becomes System.load(GetInstallPath() +
	 * "/libEUSignJava.so").
	 */
	public static void LoadLibrary(String name)
	{
		if (loadFromPath) System.load(GetInstallPath() + "/" + MapLibraryName(name));
		else System.loadLibrary(name);
	}

	/**
	 * Mac, AIX and Android always get a "lib" prefix and a fixed suffix, matching the names in the
	 * resource lists. Other systems use the JVM's mapping.
	 */
	public static String MapLibraryName(String libraryName)
	{
		if (isMacOS) return "lib" + libraryName + ".dylib";
		if (isAIX) return "lib" + libraryName + ".so";
		if (isAndroid) return "lib" + libraryName + ".so";
		return System.mapLibraryName(libraryName);
	}

	/**
	 * Skips names that are not present, and skips non-library files such as .cap, .ini and .zip.
	 */
	private static void PreLoadResource(String resource)
	{
		if (loadFromPath)
		{
			if (!IsResourceExistsInFileSystem(resource)) return;
		}
		else
		{
			if (!IsResourceExistsInJar(resource)) return;
		}

		if (resource.indexOf(".dll") < 0 && resource.indexOf(".so") < 0
			&& resource.indexOf(".dylib") < 0) return;

		if (loadFromPath)
		{
			System.load(resource);
		}
		else
		{
			// Example: "/libs/arm64-v8a/libkm.ekc1.so" gives "libkm.ekc1", and dropping "lib"
			// gives "km.ekc1" for System.loadLibrary.
			String libraryName = resource.substring(resource.lastIndexOf('/') + 1,
                                                                resource.lastIndexOf("."));
			if (libraryName.startsWith("lib"))
				libraryName = libraryName.substring(3);
			System.loadLibrary(libraryName);
		}

		// Once the utils library is loaded on a non-Windows system, the native current directory
		// is set to the install directory. Any failure is ignored.
		if (!isWindows
				&& ((isMacOS && resource.indexOf("libEUSignJavaUtils.dylib") >= 0) || resource
						.indexOf("libEUSignJavaUtils.so") >= 0))
		{
			try
			{
				EndUserLibraryUtils libraryUtils = new EndUserLibraryUtils();
				libraryUtils.SetCurrentDirectory(GetInstallPath());
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Deletes children before their parent, since File.delete fails on a non-empty directory. Any
	 * failed delete throws FileNotFoundException, which in ExtractResources replaces the original
	 * exception.
	 */
	private static void RemoveDirectory(File resource) throws FileNotFoundException
	{
		if (resource.isDirectory())
		{
			File[] files = resource.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				RemoveDirectory(files[i]);
			}
		}

		if (!resource.delete())
		{
			throw new FileNotFoundException();
		}
	}

	/**
	 * Takes effect only for later calls of GetInstallPath, ExtractResources and LoadLibrary, and
	 * overrides the folder the static initializer may have chosen.
	 */
	public static void SetPath(String newPath)
	{
		path = newPath;
	}

	public static void SetPreLoad(boolean newPreLoad)
	{
		preLoad = newPreLoad;
	}

	/**
	 * Delegates to the native utils library on non-Windows systems only. It returns false on
	 * Windows or on any exception.
	 */
	public static boolean SetUSBDevice(int deviceType, byte[] serialNumber)
	{
		if (!isWindows)
		{
			try
			{
				EndUserLibraryUtils libraryUtils = new EndUserLibraryUtils();
				return libraryUtils.SetUSBDevice(deviceType, serialNumber);
			}
			catch (Exception e)
			{
			}
		}

		return false;
	}

	/**
	 * Unpacks into a directory named after the zip minus its last four characters. Entries are
	 * handled in zip order with mkdir, not mkdirs, so an entry's parent directory must already
	 * exist when it is reached.
	 */
	public static void UnzipFile(String resourceZip) throws IOException
	{
		byte[] buffer = new byte[1024];

		File sourceFile = new File(resourceZip);
		try (ZipFile zipFile = new ZipFile(sourceFile))
		{
			String zipFileName = resourceZip.substring(0, resourceZip.length() - 4);
			File zipDir = new File(zipFileName);
			zipDir.mkdir();

			Enumeration<? extends ZipEntry> entries = zipFile.entries();

			while (entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				File file = new File(zipFileName, entry.getName());
				if (entry.isDirectory()) file.mkdir();
				else
				{
					try (BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file), buffer.length))
					{
						int size;

						while ((size = bis.read(buffer, 0, buffer.length)) != -1)
						{
							bos.write(buffer, 0, size);
						}
					}
				}
			}
		}
	}

	/**
	 * A missing resource returns without writing, which lets ExtractResources skip absent optional
	 * files.
	 */
	private static void WriteResourceToFile(String resource, String fileName) throws IOException
	{
		InputStream is = EndUserResourceExtractor.class.getResourceAsStream(resource);
		if (is == null) return;
		WriteStreamToFile(is, fileName);
	}

	private static void WriteResourceToFile(URL resource, String fileName) throws IOException
	{
		WriteStreamToFile(resource.openStream(), fileName);
	}

	/**
	 * Copies the stream into the file and closes both, also when reading or writing fails.
	 */
	private static void WriteStreamToFile(InputStream stream, String fileName) throws IOException
	{
		int read;
		byte[] buffer = new byte[1024];
		try (InputStream is = stream;
			BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(new File(fileName))))
		{
			while ((read = is.read(buffer)) != -1)
			{
				os.write(buffer, 0, read);
			}
		}
	}

	private static void WriteResourcesToPath(URL resource, String location) throws IOException
	{
		// The downloaded zip is hash-checked against /Hashes/<zip name>.hash before anything is
		// unpacked; a mismatch throws IOException.
		String resourceZipFile = location + "/" + GetLibrariesZipFileName();
		WriteResourceToFile(resource, resourceZipFile);
		byte[] buffer = new byte[1024];
		
		if (!CheckFileHash(location, GetLibrariesZipFileName()))
		{
			throw new IOException();
		}

		try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(new File(resourceZipFile))))
		{
			ZipEntry zipEntry;

			while ((zipEntry = zipInputStream.getNextEntry()) != null)
			{
				String zipEntryName = zipEntry.getName();

				// Each entry is written under location by its stored name, without creating parent
				// directories.
				File outputFile = new File(location + "/" + zipEntryName);
				try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile)))
				{
					int read;
					while ((read = zipInputStream.read(buffer)) != -1)
					{
						bos.write(buffer, 0, read);
					}
				}
				zipInputStream.closeEntry();
			}
		}
	}

}
