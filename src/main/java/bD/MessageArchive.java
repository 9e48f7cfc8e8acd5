/*
 * Read-only pair of one archived message's sentDate and body, Serializable so lists of it can be
 * returned across the remote interface.
 */
package bD;

import java.io.Serializable;

public class MessageArchive implements Serializable {

	private long sentDate;
	private String body;

	public MessageArchive(long sentDate, String body) {
		this.sentDate = sentDate;
		this.body = body;
	}

	public long getSentDate() {
		return sentDate;
	}

	public String getBody() {
		return body;
	}
}
