/*
 * Enforces ird-48 for swaptions: a cashSettlement payment date given relative to another date must
 * reference one of the swaption's exercise elements. The lazily created singleton carries the
 * rule's name, documentation, error severity and its dependency on predicate P5. validate fetches
 * the dateRelativeTo href by cached XPath and looks the id up from the message root. It accepts
 * only a node named americanExercise, bermudaExercise or europeanExercise. A missing href counts
 * as not applicable and returns true, while failures fire one event each.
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

public class Ird48Rule extends DefaultValidationRule {
	/**
	 * Single shared instance, built on first request by getInstance.
	 */
	private static ValidationRule instance;
	
	private Ird48Rule() {
		super();
		setName("ird-48");
		// The annotation keeps the rule's query form for documentation; the Java check below is
		// what actually runs.
		setAnnotation(new Annotation( new Documentation[] {new Documentation("for $swaption as element(*, Swaption) in //element(*, Swaption)[exists(cashSettlement/cashSettlementPaymentDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-48\"), $swaption/cashSettlement/cashSettlementPaymentDate/relativeDate/dateRelativeTo/@href eq $swaption/(americanExercise|bermudaExercise|europeanExercise)/@id, $swaption, ())" , null, "")}, null));

		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P5");
	}

	public static ValidationRule getInstance() {
    	if (instance == null) {
    		instance = new Ird48Rule();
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
						// Whether the rule applies rests only on this href: if the path yields no
						// text, validate returns true without an event.
						String idref = manager.getCachedXPath(new XPathStatement("cashSettlement/cashSettlementPaymentDate/relativeDate/dateRelativeTo/@href")).getString(message);
						if (idref == null  || idref.length() == 0) { // if the element does not exist this rule is not applicable
							return true;
						} else {
							// Resolution searches from the root of the whole message, not just
							// from this swaption.
							ComplexDataObject exercise = Utils.locateIdNode(message.getRoot(), idref);
							// Each alternative repeats the null guard, so a dangling reference
							// yields false here rather than a NullPointerException. An href
							// naming, for example, a calculationPeriodDates id also fails this
							// test.
							if (exercise != null && exercise.getName().equals("americanExercise") 
							    || exercise != null && exercise.getName().equals("bermudaExercise")
							    || exercise != null && exercise.getName().equals("europeanExercise")) {
								return true;
							} else {
								manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ird-48 (Mandatory): In  cashSettlement/cashSettlementPaymentDate/relativeDate/dateRelativeTo, the @href attribute must point to the @id attribute of americanExercise, bermudaExercise or europeanExercise, whichever one is present."));
									
								return false;
							} 
						}

					} catch (IOXPathException exp) {
						// XPath errors are surfaced as a FAILED_RULE_ERROR event carrying the
						// exception, and the rule fails.
						manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR,exp));
						return false;
					}
		
		} catch (Throwable t) {
			// Catches everything else, such as a non-ComplexDataObject argument, so the rule
			// always reports through the manager instead of throwing.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

	}
}
