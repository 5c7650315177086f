/*
 * Stateless bean returning the caller's name and szczyp-role check, indented one level deeper than
 * GreeterBean so it nests inside that bean's report.
 */
package ejb;

import javax.annotation.Resource;
import javax.annotation.security.DeclareRoles;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJBContext;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

@Interceptors({TestInterceptor.class})
@DeclareRoles({"szczyp", "guest"})
@RolesAllowed({"szczyp"})
@Stateless
public class GreeterBean2 implements Greeter2 {
	@Resource
	private EJBContext context;
	
	@Override
	public String greet(String text) {
		StringBuilder sb = new StringBuilder();
		
		// text carries TestInterceptor's report, set as the argument before this method runs, so
		// it precedes this bean's lines.
		if(text != null) {
			sb.append(text).append("\n");
		}
		
		sb.append("\t\t" + "GreaterBean2:" + "\n");
		sb.append("\t\t\t" + "Username: " + context.getCallerPrincipal().getName()).append("\n");
		sb.append("\t\t\t" + "Is caller in role [szczyp]: " + context.isCallerInRole("szczyp")).append("\n");
		
		return sb.toString();
	}
}
