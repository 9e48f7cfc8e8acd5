/*
 * Sends a plain UTF-8 mail through JavaMail, set up entirely from system properties, with the
 * sender taken from mail.from. setMessage must run before enviaCorreo, which returns true on
 * success and prints the error and returns false on a MessagingException.
 */
package server;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

public class EmailUtilities {

	private String destination;
	private String text;

	public void setMessage(String destination, String text) {
		this.destination = destination;
		this.text = text;
	}

	public boolean enviaCorreo() {
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(System.getProperties()));
			message.setFrom();
			message.setRecipients(MimeMessage.RecipientType.TO, destination);
			message.setText(text, "UTF-8");
			Transport.send(message);
			return true;
		} catch (MessagingException e) {
			e.printStackTrace();
		}
		return false;
	}
}
