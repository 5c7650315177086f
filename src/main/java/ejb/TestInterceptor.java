/*
 * Interceptor that runs before each greet call on both beans, writes a report of the caller's name
 * and szczyp role, and passes that report to the bean as its argument.
 */
package ejb;

import javax.annotation.Resource;
import javax.ejb.EJBContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

public class TestInterceptor {
	@Resource
	private EJBContext context;
	
	@AroundInvoke
	public Object reportCaller(InvocationContext invocationContext) throws Exception {
		String beanName = "GreeterBean";
		int indent_lvl = 1; 
		
		// GreeterBean2 is nested inside GreeterBean's report, so it gets one more tab.
		if(invocationContext.getTarget() instanceof GreeterBean2) {
			// Appending the int 2 turns the name into "GreeterBean2".
			beanName += 2;
			indent_lvl = 2; 
		}
		
		String indent = indent_lvl == 1 ? "\t" : "\t\t";
		StringBuilder sb = new StringBuilder(indent + "EJB interceptor before bean: " + beanName + "\n");
		
		sb.append(indent + "\tUsername: " + context.getCallerPrincipal().getName()).append("\n");
		sb.append(indent + "\tIs caller in role [szczyp]: " + context.isCallerInRole("szczyp")).append("\n");
		
		// Replace the bean method's argument with the interceptor's report
		invocationContext.setParameters(new String[]{sb.toString()});
		// The replacement array holds one String, matching greet's single parameter.
		return invocationContext.proceed();
	}
}
