/*
 * Checks that a reference element's href names a cashSettlementTerms or physicalSettlementTerms
 * element elsewhere in the same document whose id attribute holds the same text. getInstance hands
 * out one lazily built rule named "ref-4" with error severity. validate climbs to the document
 * root, runs cached descendant XPath queries from there, and returns true or fires a single
 * FAILED_RULE_ERROR event and returns false.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.IOContext;
import biz.c24.io.api.data.IOXPath;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

import java.util.List;

import org.apache.log4j.Level;

public class Ref4Rule extends DefaultValidationRule {
	
	/**
	 * Stays null until the first getInstance call builds it; every later call shares that object.
	 */
	private static ValidationRule instance;
	
	private Ref4Rule() {
		setName("ref-4");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		if (instance==null)
			instance=new Ref4Rule();
		return instance;
	}
	
	public boolean validate(Object object,DataComponent component,ComplexDataObject context,ValidationManager manager) throws ValidationException {
		// Testing the level first means the message string is only built when debug logging is on.
		if (manager.getLog().isEnabledFor(Level.DEBUG)) manager.getLog().debug(getName()+": Evaluating java rule");
	try {
		ComplexDataObject obj = (ComplexDataObject)object;
		String Id = null;
		String href = null;
		boolean hasMatch = false;
		// An object without href has nothing to resolve, so it passes without any query.
		if (obj.getAttr("href")!=(null)) {
			href = obj.getAttr("href").toString();
			// Climbs to the root so the "//" queries below search the whole document, not only the
			// subtree under the reference.
			for (; obj.getParent()!=null; obj=obj.getParent()) ;
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//cashSettlementTerms",true,false));
			List matches = xp.getList(obj);

			for (int i=0;i<matches.size();i++) {
				ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				if (match.getAttr("id")!=(null)) {
					Id = match.getAttr("id").toString();
				}
				if ((Id!=(null)) && (href!=(null)) && (Id.equals(href))) {
					hasMatch = true;
					// One match is enough: with href "t1" and a cashSettlementTerms carrying id
					// "t1", the loop stops here and the physicalSettlementTerms query is skipped.
					break;
				}
			}
			if (!hasMatch) {
				xp = manager.getCachedXPath(new XPathStatement("//physicalSettlementTerms",true,false));
				matches = xp.getList(obj);

				for (int i=0;i<matches.size();i++) {
					ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					if (match.getAttr("id")!=(null)) {
						Id = match.getAttr("id").toString();
					}
					if ((Id!=(null)) && (href!=(null)) && (Id.equals(href))) {
						hasMatch = true;
						break;
					}
				}
			}
			if (!hasMatch) {

				manager.fireValidationEvent(new ValidationEvent(
					object,
					component,
					context,
					ValidationResultEnum.FAILED_RULE_ERROR,
					"ref-4 (Mandatory):    SettlementTermsReference href attribute must have a corresponding SettlementTerms with an id attribute with the same value."
				));
				return false;
			}
			return true;
		}
		else {
			return true;
		}

	}	catch (Throwable t) {
		manager.fireValidationEvent(new ValidationEvent(object,
			component,
			context,
			ValidationResultEnum.FAILED_RULE_ERROR,
			t));
		return false;
	}}
}
