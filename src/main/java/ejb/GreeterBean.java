/*
 * Stateless bean that reports the caller's name and whether the caller is in role szczyp, then
 * appends the report returned by the Greeter2 bean it calls.
 */
package ejb;

import javax.annotation.Resource;
import javax.annotation.security.DeclareRoles;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBContext;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

@Interceptors({TestInterceptor.class})
@DeclareRoles({"szczyp", "guest"})
@RolesAllowed({"szczyp"})
@Stateless
public class GreeterBean implements Greeter {
	@Resource
	private EJBContext context;
	@EJB
	private Greeter2 greeter2;
	
	@Override
	public String greet(String text) {
		StringBuilder sb = new StringBuilder();
		
		// Because TestInterceptor replaces the argument, text normally holds the interceptor's
		// report, which comes first.
		if(text != null) {
			sb.append(text).append("\n");
		}
		
		sb.append("\t" + "GreaterBean:" + "\n");
		sb.append("\t\t" + "Username: " + context.getCallerPrincipal().getName()).append("\n");
		sb.append("\t\t" + "Is caller in role [szczyp]: " + context.isCallerInRole("szczyp")).append("\n\n");
		
		// The null passed here is swapped by TestInterceptor on GreeterBean2 for its own report.
		String bean2 = greeter2.greet(null);
		sb.append(bean2);
		
		return sb.toString();
	}
}
