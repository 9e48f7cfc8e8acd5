/*
 * Stateless session bean for user registration and messaging, where each method opens its own BD
 * connection, runs one lookup or insert through it and closes it before returning. sendEmail mails
 * a six-digit code and returns it to the caller, validateUser reports whether a user is taken, and
 * registryUser repeats that existence check before inserting the new row.
 */
package server;

import bD.BD;
import bD.MessageArchive;

import java.io.Serializable;
import java.security.SecureRandom;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EJB implements EJBInterface, Serializable{

	private static final long serialVersionUID = 1L;


	@Override
	public String sendEmail(String destination) {
		
		EmailUtilities eu = new EmailUtilities();
		SecureRandom rnd = new SecureRandom();
		// nextInt(900000) yields 0 to 899999, so num spans 100000 to 999999 and always has six
		// digits; a draw of 42 gives 100042.
		int num = 100000 + rnd.nextInt(900000);
		eu.setMessage(destination, "Utilize este número para completar el registro->"+num);
		// Null is returned when sending fails, so callers must handle a missing code.
		if(eu.enviaCorreo()){
			return String.valueOf(num);
		}
		return null;
	}

	@Override
	public boolean validateEmail(String email) {
		return EmailValidator.validateEmail(email);
	}

	/**
	 * 
	 * @param user
	 * @param email
	 * @return 0 for occupied username, 1 for free username and 2 for error with db
	 */
	@Override
	public int validateUser (String user, String email){
		System.out.println("conectando a BD");
		BD bd = new BD();
		try {
			// The connection is closed only when the lookup succeeds; a SQLException skips
			// straight to returning 2.
			boolean exists = bd.buscaUsuario(user,email);
			bd.cerrarConexion();
			if(!exists){
				return 1;
			}else{
				return 0;
			}
		} catch (SQLException e) {
			System.out.println("Error con la BD");
		}
		return 2;
	}
	
	@Override
	public List<String> getAmazonClient() {
		List<String> lista = new ArrayList<String>();
		// Order matters: index 0 holds the access key ID and index 1 the secret key.
		lista.add("YOUR_AWS_ACCESS_KEY_ID");
		lista.add("YOUR_AWS_SECRET_ACCESS_KEY");
		return lista;
	}

	@Override
	public List<MessageArchive> getOnlineMessages(String from, String to) {
		BD bd = new BD();
		List<MessageArchive> lista = bd.getMensajes(from, to);
		try {
			bd.cerrarConexion();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lista;
	}

	@Override
	public boolean registryUser(String name, String password, String email) {
		BD bd= new BD();
		try {
			// A match from buscaUsuario rejects the registration with false before any insert is
			// attempted.
			if(bd.buscaUsuario(name,email)){
				System.out.println("la busqueda da true");
				return false;
			}
			System.out.println("la busqueda da false");
			Date date = new Date();
			// The eleven placeholders bind in column order; both dates are today's date as
			// yyyy-MM-dd via %tF, the name fills username and name, and the remaining key and salt
			// columns stay null.
			String sql = "INSERT INTO ofUser (username, email,plainPassword,creationDate,modificationDate, encryptedPassword ,name,storedKey,serverKey,salt,iterations) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			PreparedStatement preparedStatement = bd.getConnection().prepareStatement(sql);
			preparedStatement.setString(1, name);
			preparedStatement.setString(2, email);
			preparedStatement.setString(3, password);
			preparedStatement.setString(4, String.format("%tF", date));
			preparedStatement.setString(5, String.format("%tF", date));
			System.out.println("ejecuta statement");
			preparedStatement.setString(6, null);
			preparedStatement.setString(7, name);
			for(int i = 8; i <= 11; i++) preparedStatement.setString(i, null);
			preparedStatement.executeUpdate();
			System.out.println("ejecutado");
			bd.cerrarConexion();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try { bd.cerrarConexion(); } catch (SQLException e) { }
		}
		return false;
	}

	@Override
	public int validateUser(String user) {
		System.out.println("conectando a BD");
				BD bd= new BD();
		try {
			// Same 0/1/2 result codes as the two-argument overload, but the lookup uses only the
			// username.
			boolean exists = bd.buscaUsuario(user);
			bd.cerrarConexion();
			if(!exists){
				return 1;
			}else{
				return 0;
			}
		} catch (SQLException e) {
			System.out.println("Error con la BD");
		}
		return 2;

	}


}
