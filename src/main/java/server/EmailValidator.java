package server;

public class EmailValidator {

	public static boolean validateEmail(String email) {
		return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}
}
