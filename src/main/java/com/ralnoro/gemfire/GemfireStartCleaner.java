package com.ralnoro.gemfire;

import java.io.File;
import java.net.Socket;

public class GemfireStartCleaner {

	  public static boolean isPortAvailable(String address, int port) {
	    boolean isAvailable = false;
	      
	    // Any failure, including an unknown host, counts as available.
	    try {
	    // check to see if there is someone listening to this socket
	    // if so then it is not available
	    	Socket socket = new Socket(address, port);
	    	socket.close();
	    	isAvailable =  false;
	    } catch (Exception e) {
	      // an exception means there is no one listening, return true.
    	  isAvailable =  true;
	    }

	    return isAvailable;
	  }

	  /**
	   * 
	   * @param args 0 - hostname
	 *             1 - port number
	 *             2 - instance dir
	   */
	  public static void main(String[] args) {
		  String hostname = args[0];
		  String portStr = args[1];
		  String instanceDir = args[2];
		  
		  // A non-numeric port throws before anything is deleted.
		  int port = Integer.parseInt(portStr);
		  boolean isAvailable = GemfireStartCleaner.isPortAvailable(hostname,port);
		  if(isAvailable){
			  // Delete .locator only when nothing accepts connections on the port, so a live
			  // process keeps its file; a failed delete is ignored.
			  File file = new File(instanceDir,".locator");		
			  file.delete();
		  }
		  		  
	  }	
 }
