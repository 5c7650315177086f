/*
 * Tests two greeter beans inside one embedded EJB container, started once before all tests and
 * closed after them. Each test logs in through a fresh JNDI context whose user name doubles as
 * password, looks a bean up by its remote name and compares the returned report text. The second
 * bean's report also ends the first bean's expected report.
 */
package ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Properties;
import javax.ejb.EJBAccessException;
import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class GreeterTest {
	/**
	 * The same text is expected when the second bean is called directly and as the tail of the
	 * first bean's report.
	 */
	private static final String BEAN2 = "\t\tEJB interceptor before bean: GreeterBean2\n\t\t\tUsername: szczyp\n\t\t\tIs caller in role [szczyp]: true\n\n"
			+ "\t\tGreaterBean2:\n\t\t\tUsername: szczyp\n\t\t\tIs caller in role [szczyp]: true\n";
	private static EJBContainer container;

	@BeforeClass
	public static void start() {
		container = EJBContainer.createEJBContainer();
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	/** Logs in as user (password = user name), calls the bean bound under name and logs out. */
	private static String greet(String user, String name) throws Exception {
		Properties p = new Properties();
		p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		p.put(Context.SECURITY_PRINCIPAL, user);
		p.put(Context.SECURITY_CREDENTIALS, user);
		Context ctx = new InitialContext(p);
		try {
			Object bean = ctx.lookup(name);
			// The looked-up object's type picks which interface to cast to.
			return bean instanceof Greeter ? ((Greeter) bean).greet("replaced") : ((Greeter2) bean).greet("replaced");
		} finally {
			// Closing in finally logs out even when the lookup or call throws, as the guest test
			// expects.
			ctx.close();
		}
	}

	@Test
	public void greeterReportsBothBeansForSzczyp() throws Exception {
		assertEquals("\tEJB interceptor before bean: GreeterBean\n\t\tUsername: szczyp\n\t\tIs caller in role [szczyp]: true\n\n"
				+ "\tGreaterBean:\n\t\tUsername: szczyp\n\t\tIs caller in role [szczyp]: true\n\n" + BEAN2,
				greet("szczyp", "GreeterBeanRemote"));
	}

	@Test
	public void greeter2ReportsItselfForSzczyp() throws Exception {
		assertEquals(BEAN2, greet("szczyp", "GreeterBean2Remote"));
	}

	@Test
	public void guestIsRefusedByBothBeans() throws Exception {
		for (String name : new String[] {"GreeterBeanRemote", "GreeterBean2Remote"}) {
			try {
				greet("guest", name);
				// Reached only when greet returns normally; exceptions other than
				// EJBAccessException propagate and fail the test.
				fail(name + " let guest in");
			} catch (EJBAccessException expected) {
			}
		}
	}
}
