/*
 * Remote EJB contract; per the tests, validateUser returns 1 while the name and email are free and
 * 0 once either is taken, and sendEmail returns the mailed code or null on failure.
 */
package server;

import bD.MessageArchive;

import java.util.List;

import javax.ejb.Remote;

@Remote
public interface EJBInterface {

	String sendEmail(String destination);
	boolean validateEmail(String email);
	int validateUser(String user, String email);
	List<String> getAmazonClient();
	List<MessageArchive> getOnlineMessages(String from, String to);
	boolean registryUser(String name, String password, String email);
	int validateUser(String user);
}
