/*
 * Remote business interface for obtaining a caller-identity report as a string.
 */
package ejb;

import javax.ejb.Remote;

@Remote
public interface Greeter {
	String greet(String text);
}
