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

/**
 * Ird59
 * 
 **/
public class Ird59Rule extends DefaultValidationRule {

	private static ValidationRule instance;

	public static ValidationRule getInstance() {
		if (instance == null) {
			// Created on first call and then reused, so every caller shares one instance of this
			// rule.
			instance = new Ird59Rule();
		}

		return instance;
	}

	private Ird59Rule() {
		setName("ird-59");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("for $interestRateStream  as element(*, InterestRateStream) in //element(*, InterestRateStream)[exists(resetDates)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-59\"), id($interestRateStream/resetDates/calculationPeriodDatesReference/@href) is $interestRateStream/calculationPeriodDates, $interestRateStream, (\"Major issues with this constraint: http://www.fpml.org/issues/view.php?id=833\"))", null, "") }, null));
		// Unlike ird-52 to ird-58, no "P5" predicate code is registered for this rule.
		setSeverity(ValidationSeverityEnum.ERROR);
	}

	public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException {
		if (manager.getLog().isEnabledFor(Level.DEBUG)) {
			manager.getLog().debug(getName() + ": Evaluating java rule");
		}

		try {
			ComplexDataObject message = (ComplexDataObject) object;
			try {
				// if an '@href' exists
				String idref = manager.getCachedXPath(new XPathStatement("calculationPeriodDatesReference/@href")).getString(message);
				// A null or empty href passes, because an absent reference cannot point to the
				// wrong place.
				if (idref != null && idref.length() != 0) {

					// If found, returns an object view of the XML containing
					// the element referenced with the idref. Otherwise returns
					// null.
					ComplexDataObject calculationPeriodDates = Utils.locateIdNode(message.getRoot(), idref);

					String idVal = null;
					if (calculationPeriodDates != null) {
						// get id reference
						idVal = calculationPeriodDates.getAttr("id").toString();
					}

					// All four conditions must hold: the target exists, is named
					// calculationPeriodDates, it has the same parent (the swapStream) as this
					// object, and its id equals the href.
					if (calculationPeriodDates != null && calculationPeriodDates.getName().equals("calculationPeriodDates") && message.getParent().equals(calculationPeriodDates.getParent()) && idref.equals(idVal)) {

						// ran checks, now occurs in correct location
						return true;

					} else {

						manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ird-59 (Mandatory): If resetDates exists, in resetDates/calculationPeriodDatesReference, the @href attribute must equal the @id attribute of calculationPeriodDates in the same swapStream."));
						return false;
					}

				} else {
					// not defined, so cannot refer to the wrong location
					return true;
				}
			} catch (IOXPathException e) {
				// XPath errors are reported as a failed rule and give false.
				manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, e));
				return false;
			}
		} catch (Throwable t) {
			// Any other error, such as a failed cast of the input object, is reported as a failed
			// rule and gives false.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

	}

}
