/*
 * Holds process-wide settings and one-time setup for the library. Each initial overload first runs
 * Bx05MessageEnv.initial, optionally configures log4j, marks the environment loaded and logs
 * version lines. CONFIG_READY is read by Bx5GControllerClient.connect after a ping.
 */
package milato.bx05;

import java.io.InputStream;
import java.util.Properties;

import milato.bx05.message.Bx05MessageEnv;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Bx05的环境对象.
 * <p>
 * 主要激活相关的环境.
 * </p>
 */
public final class Bx5GEnv {
	public static final String VER_INFO="0.5.191022A";
	
	/**
	 * 表示连接时是否要求屏幕参数已经配置.<br>
	 * true表示连接并ping设备后，如果屏幕参数未配置（screenParaStatus为0）则断开连接并抛出异常；
	 * false表示不做该检查.
	 */
	public static boolean CONFIG_READY=false;
	
	/**
	 * 激活.
	 * <p>
	 * 该方法不会配置日志.
	 * </p>
	 * 
	 * @throws Exception
	 */
	public static void initial() throws Exception {
		Bx05MessageEnv.initial();
		loaded=true;
		printVersion();
	}
	
	/**
	 * 激活.
	 * <p>
	 * 该方法会根据给定的配置文件进行配置. 
	 * </p>.
	 * @throws Exception 
	 */
	public static void initial(String log4jFile) throws Exception {
		Bx05MessageEnv.initial();
		PropertyConfigurator.configure(log4jFile);
		loaded=true;
		printVersion();
	}
	
	/**
	 * 派生日志配置文件.
	 * <p>
	 * 该方法会根据给定的配置文件进行派生配置. 配置工作的时间间隔为60s.
	 * 同时设置通讯超时时间，最小为7000.
	 * </p>.
	 * 
	 * @param log4jFile 日志配置文件.
	 * @param timeout 通讯超时时间.
	 * @throws Exception
	 */
	public static void initial(String log4jFile, int timeout) throws Exception {
		Bx05MessageEnv.initial();
		// log4j rechecks the file every 60,000 ms, so edits take effect while running.
		PropertyConfigurator.configureAndWatch(log4jFile, 60*1000);
		// This sets the shared timeout for all controllers, with a floor of 7000: 5000 becomes
		// 7000, while 12000 stays 12000.
		Bx5GController.TIMEOUT=Math.max(7000, timeout);
		loaded=true;
		printVersion();
	}
	
	public static boolean isLoaded() {
		return loaded;
	}
	
	public static void printVersion() {
		Logger logger=Logger.getLogger(Bx5GEnv.class);
		logger.info("MILATO BX5:      "+VER_INFO);
		// maven
		String prop_file="META-INF/maven/milato/bx05/pom.properties";
		InputStream is=Bx5GEnv.class.getClassLoader().getResourceAsStream(prop_file);
		// If the properties resource is absent or fails to load, those lines are skipped and no
		// error is raised.
		if(is!=null) {
			try {
				Properties prop=new Properties();
				prop.load(is);
				logger.info("POM.groupId:    "+prop.get("groupId"));
				logger.info("POM.artifactId: "+prop.get("artifactId"));
				logger.info("POM.version:    "+prop.get("version"));
			}catch(Exception ex) { }
		}
		logger.info("UIA.COMM:       20190114A");
	}

	private Bx5GEnv() {}
	
	/**
	 * Set only after initial completes, so an exception from Bx05MessageEnv.initial or from log4j
	 * setup leaves it false.
	 */
	private static boolean loaded=false;
}
