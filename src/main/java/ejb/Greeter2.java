/*
 * Remote interface that GreeterBean calls to append a nested caller-identity report.
 */
package ejb;

import javax.ejb.Remote;

@Remote
public interface Greeter2 {
	String greet(String text);
}
