/*
 * Checks that an element with a cashSettlement payment date relative to another date has its
 * dateRelativeTo href pointing at an americanExercise, bermudaExercise or europeanExercise
 * element. getInstance hands out one shared rule, set up with its name, documentation, error
 * severity and a dependency on predicate P5. validate reads the href through a cached XPath,
 * resolves it against the whole message and checks the resolved node's name. A missing or empty
 * href passes; a mismatch or any thrown error fires a FAILED_RULE_ERROR event and returns false.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.Utils;
import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.IOXPathException;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

import org.apache.log4j.Level;

public class Ird47Rule extends DefaultValidationRule {
	/**
	 * Shared rule object, created on the first getInstance call and returned by every later call.
	 */
	private static ValidationRule instance;
	
	private Ird47Rule() {
		super();
		setName("ird-47");
		// The documentation states the rule as a query expression; validate never reads this text
		// and makes the same comparison in Java.
		setAnnotation(new Annotation( new Documentation[] {new Documentation("for $optionalEarlyTermination as element(*, OptionalEarlyTermination) in //element(*, OptionalEarlyTermination)[exists(cashSettlement/cashSettlementPaymentDate/relativeDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-47\"), $optionalEarlyTermination/cashSettlement/cashSettlementPaymentDate/relativeDate/dateRelativeTo/@href eq $optionalEarlyTermination/(americanExercise|bermudaExercise|europeanExercise)/@id, $optionalEarlyTermination, (\"See issue: http://www.fpml.org/issues/view.php?id=647\"))" , null, "")}, null));

		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P5");
	}

	public static ValidationRule getInstance() {
    	if (instance == null) {
    		instance = new Ird47Rule();
    	}
		return instance;
	}

	public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager)
			throws ValidationException {
		if (manager.getLog().isEnabledFor(Level.DEBUG)) {
			manager.getLog().debug(getName() + ": Evaluating java rule");
		}
		try {
			ComplexDataObject message = (ComplexDataObject)object;         

					try {
						// getString gives the href text, and a null or empty result means there is
						// no reference to resolve.
						String idref = manager.getCachedXPath(new XPathStatement("cashSettlement/cashSettlementPaymentDate/relativeDate/dateRelativeTo/@href")).getString(message);
						if (idref == null  || idref.length() == 0) { // if the element does not exist this rule is not applicable
							return true;
						} else {
							// The id lookup starts from the message root, so the href can name an
							// element anywhere in the document.
							ComplexDataObject exercise = Utils.locateIdNode(message.getRoot(), idref);
							// Passes only when the resolved node exists and is named one of the
							// three exercise kinds. Example: href "ex1" that resolves to a
							// europeanExercise returns true. An href matching no id leaves
							// exercise null and goes to the error branch.
							if (exercise != null && exercise.getName().equals("americanExercise") 
							    || exercise != null && exercise.getName().equals("bermudaExercise")
							    || exercise != null && exercise.getName().equals("europeanExercise")) {
								return true;
							} else {
								manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ird-47 (Mandatory): In  cashSettlement/cashSettlementPaymentDate/relativeDate/dateRelativeTo, the @href attribute must point to the @id attribute of americanExercise, bermudaExercise or europeanExercise, whichever one is present."));
									
								return false;
							} 
						}

					} catch (IOXPathException exp) {
						// An XPath evaluation failure is reported as a rule failure, with the
						// exception attached to the event.
						manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR,exp));
						return false;
					}
		
		} catch (Throwable t) {
			// Any other error, including a ClassCastException when object is not a
			// ComplexDataObject, becomes a failure event instead of propagating to the manager.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

	}
}
