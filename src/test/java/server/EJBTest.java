/*
 * Integration tests for EJB against a GreenMail SMTP server and the live database reached through
 * BD; a nanoTime-based username keeps rows from earlier runs from colliding.
 */
package server;

import static org.junit.Assert.*;

import bD.BD;
import bD.MessageArchive;

import com.icegreen.greenmail.junit4.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.sql.PreparedStatement;

import org.junit.Rule;
import org.junit.Test;

public class EJBTest {

	@Rule
	public final GreenMailRule mail = new GreenMailRule(ServerSetupTest.SMTP);

	private final EJB ejb = new EJB();
	private final String u = "u" + System.nanoTime();

	@Test
	public void sendEmail() throws Exception {
		// 3025 is GreenMail's test SMTP port, so JavaMail inside EJB reaches the rule's server.
		System.setProperty("mail.smtp.port", "3025");
		String code = ejb.sendEmail("a@b.es");
		assertTrue(mail.getReceivedMessages()[0].getContent().toString().endsWith(code));
		// With the server stopped, the second send fails, which EJB reports as null.
		mail.stop();
		assertNull(ejb.sendEmail("a@b.es"));
	}

	@Test
	public void validateEmail() {
		assertTrue(ejb.validateEmail("a@b.es"));
		assertFalse(ejb.validateEmail("a@b"));
	}

	@Test
	public void registryUser() throws Exception {
		String email = u + "@b.es";
		assertEquals(1, ejb.validateUser(u, email));
		assertTrue(ejb.registryUser(u, "clave", email));
		assertTrue(new BD().getConnection().createStatement().executeQuery("SELECT 1 FROM ofUser WHERE creationDate = CURDATE()").next());
		assertEquals(0, ejb.validateUser(u));
		// The existing email alone is enough to reject a new name.
		assertEquals(0, ejb.validateUser("x" + u, email));
		assertFalse(ejb.registryUser("x" + u, "clave", email));
	}

	@Test
	public void getOnlineMessages() throws Exception {
		PreparedStatement ps = new BD().getConnection().prepareStatement("INSERT INTO ofMessageArchive VALUES (?,?,?,?),(?,?,?,?),(?,?,?,?)");
		// Three rows in table column order; the row sent the other way is filtered out, and
		// sentDate 1 sorts before 2, giving unodos.
		String[] v = {u, "b", "2", "dos", "b", u, "0", "x", u, "b", "1", "uno"};
		for (int i = 0; i < v.length; i++) {
			ps.setString(i + 1, v[i]);
		}
		ps.executeUpdate();
		String cuerpos = "";
		for (MessageArchive m : ejb.getOnlineMessages(u, "b")) {
			cuerpos += m.getBody();
		}
		assertEquals("unodos", cuerpos);
	}
}
