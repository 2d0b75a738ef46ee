/*
 * Example: validates an FpML document end to end. It reads the document named on the command
 * line through the model's source, binds the rules that apply to the elements of the sample
 * documents (predicates first, then rules, by element name), runs them, and prints each event and
 * then the number of events.
 */

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.BusinessCenterSchemeRule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.FpMLRules54REC20130813DataModel;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird10Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird12Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird14Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird2Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird59Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird5Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird7Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ird8Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.P5IRDCheckRule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.PartyIdSchemeRule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ref29Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Ref8Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Shared18Rule;
import biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Shared1Rule;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ValidateFpML
{
    /**
     * args[0] names the document file. With no argument the array access throws before anything is
     * read, and read or validation failures propagate out of main.
     */
    public static void main(String[] args) throws Exception
    {
        // The rules log at DEBUG; this program prints only the events.
        Logger.getRootLogger().setLevel(Level.INFO);
        ComplexDataObject document;
        // The stream is closed as soon as the object tree is read, so validation works on the tree
        // alone.
        try (InputStream in = new FileInputStream(args[0]))
        {
            document = FpMLRules54REC20130813DataModel.getInstance().getSource().readObject(in);
        }

        ValidationManager manager = new ValidationManager();
        // Registers the codes listed under each coding-scheme URI before the scheme rules are
        // bound at the end.
        manager.addDomain("http://www.fpml.org/coding-scheme/business-center-7-13", "EUTA", "GBLO", "USNY");
        manager.addDomain("http://www.fpml.org/coding-scheme/external/party-id", "PARTYAUS33", "PARTYBGB2L");

        // Predicates first, on the element they read from.
        manager.addValidationRule("trade", P5IRDCheckRule.getInstance());
        // Then the rules, on the elements of their context types.
        manager.addValidationRule("dataDocument", Shared18Rule.getInstance());
        // Rules bind by element name, so one rule meant for every kind of party reference is bound
        // once per name. A reference element not listed here gets no Ref29 check.
        for (String reference : new String[] {"partyReference", "payerPartyReference", "receiverPartyReference"})
            manager.addValidationRule(reference, Ref29Rule.getInstance());
        // One element name can carry several rules. Of these, the faults sample reports only
        // ird-8.
        manager.addValidationRule("swapStream", Ird2Rule.getInstance());
        manager.addValidationRule("swapStream", Ird5Rule.getInstance());
        manager.addValidationRule("swapStream", Ird7Rule.getInstance());
        manager.addValidationRule("swapStream", Ird8Rule.getInstance());
        manager.addValidationRule("swapStream", Ird12Rule.getInstance());
        manager.addValidationRule("calculationPeriodDates", Ird10Rule.getInstance());
        manager.addValidationRule("calculationPeriodDates", Ird14Rule.getInstance());
        manager.addValidationRule("resetDates", Ird59Rule.getInstance());
        manager.addValidationRule("calculationPeriodDatesReference", Ref8Rule.getInstance());
        for (String adjustments : new String[] {"dateAdjustments", "calculationPeriodDatesAdjustments", "paymentDatesAdjustments", "resetDatesAdjustments"})
            manager.addValidationRule(adjustments, Shared1Rule.getInstance());
        manager.addValidationRule("businessCenter", BusinessCenterSchemeRule.getInstance());
        manager.addValidationRule("partyId", PartyIdSchemeRule.getInstance());

        // Events gather on the manager and are read back after the run. The count line prints even
        // for a valid document, as "0 events".
        manager.validateByEvents(document);
        for (ValidationEvent event : manager.getEvents())
            System.out.println(event);
        System.out.println(manager.getEvents().size() + " events");
    }
}
