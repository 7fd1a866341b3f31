// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator (the app draws none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerIndicator
