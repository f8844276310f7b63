package com.renladex.bike.ui;

/**
 * The member's current season ticket, opened from the ticket list once one is bought: the season
 * ticket screen under the name the list starts it by.
 */
public class SeasonTickStateActivity extends SeasonTicketActivity {
}
