/*
 * Process-wide setup for the library. Each initial overload loads the message environment, marks
 * the library loaded and logs version details. Some overloads first configure log4j from a file or
 * override the shared controller timeout.
 */
package milato.bx06;

import java.io.InputStream;
import java.util.Properties;

import milato.bx06.message.Bx06MessageEnv;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public final class Bx6GEnv {
	public static final String VER_INFO= "0.6.0-190808A";
	
	private static boolean loaded;
	
	public static boolean CONFIG_READY = false;
	
	
	public static void initial()throws Exception{
		Bx06MessageEnv.initial();
		loaded = true;
		printVersion();
	}
	public static void initial(String log4jFile) throws Exception{
		PropertyConfigurator.configure(log4jFile);
		Bx06MessageEnv.initial();
		loaded = true;
		printVersion();
	}
	
	public static void initial(String log4jFile,int timeout) throws Exception{
		PropertyConfigurator.configure(log4jFile);
		Bx06MessageEnv.initial();
		// This changes the static TIMEOUT that both controller send paths pass on each exchange,
		// so existing instances are affected too.
		Bx6GController.TIMEOUT=timeout;
		loaded = true;
		
		printVersion();
	}
	
	
	public static boolean isLoaded(){
		return loaded; 
	}
	
	private Bx6GEnv(){};
	
	public static void printVersion(){
		Logger logger = Logger.getLogger(Bx6GEnv.class);
		logger.info("MILATO BX6:      "+VER_INFO);
		
		// When the properties file is absent the POM lines are skipped, and read errors are
		// swallowed.
		InputStream is = Bx6GEnv.class.getClassLoader().getResourceAsStream("META-INF/maven/milato/bx06/pom.properties");
		if(is!=null){
			try{
				Properties props = new Properties();
				props.load(is);
				logger.info("POM.groupId:    "+props.get("groupId"));
				logger.info("POM.artifactId: "+props.get("artifactId"));
				logger.info("POM.version:    "+props.get("version"));
			}catch(Exception ex){}
		}
		logger.info("UIA.COMM:       20190114A");
	}
}
