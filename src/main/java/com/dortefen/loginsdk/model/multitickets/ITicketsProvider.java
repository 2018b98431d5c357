/*
 * Looks up a ticket value by domain, or by domain and name, or lists all tickets.
 */
package com.dortefen.loginsdk.model.multitickets;

import com.dortefen.loginsdk.model.TicketBean;

import java.util.ArrayList;

public interface ITicketsProvider {
    String getTicket(String domain);
    String getTicket(String domain, String name);
    ArrayList<TicketBean> getTickets();
}
