/*
 * Holds one lazily opened JDBC connection, taken from the bd.url system property or a local
 * MariaDB default, and runs two queries on it: whether a username or email already exists, and the
 * messages sent from one JID to another, ordered by sentDate. Both queries go through consulta,
 * which binds exactly two string parameters.
 */
package bD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BD {

	private Connection con;

	public Connection getConnection() throws SQLException {
		if (con == null) {
			con = DriverManager.getConnection(System.getProperty("bd.url", "jdbc:mariadb://localhost/chat?user=chat"));
		}
		return con;
	}

	public boolean buscaUsuario(String user) throws SQLException {
		// A null email makes email = ? match no row in SQL, so only the username is checked.
		return buscaUsuario(user, null);
	}

	public boolean buscaUsuario(String user, String email) throws SQLException {
		return consulta("SELECT 1 FROM ofUser WHERE username = ? OR email = ?", user, email).next();
	}

	public List<MessageArchive> getMensajes(String from, String to) {
		List<MessageArchive> lista = new ArrayList<>();
		try {
			ResultSet rs = consulta("SELECT sentDate, body FROM ofMessageArchive WHERE fromJID = ? AND toJID = ? ORDER BY sentDate", from, to);
			while (rs.next()) {
				lista.add(new MessageArchive(rs.getLong(1), rs.getString(2)));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lista;
	}

	private ResultSet consulta(String sql, String a, String b) throws SQLException {
		PreparedStatement ps = getConnection().prepareStatement(sql);
		ps.setString(1, a);
		ps.setString(2, b);
		return ps.executeQuery();
	}

	public void cerrarConexion() throws SQLException {
		if (con != null) {
			con.close();
		}
	}
}
